/*
 * Lets the user view and edit the driving-licence part of a resume record: the licence class, a
 * start and end month of validity, and one photo. The record arrives as a serialized intent extra
 * and prefills the form. The user picks the class from a fixed list, the months from date dialogs,
 * and a photo through the picture selector, whose result lands in onActivityResult as
 * compressPath. Submitting either sends the fields straight away with a PUT, or first uploads the
 * new photo and then sends the fields with the returned URL. When the screen is opened for the
 * user's own resume, a successful save is followed by a second PUT that sets the review status,
 * and only then does the screen close with RESULT_OK.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.GridImageAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.DSImageUtils;
import com.evvenor.anshengxinda.tools.FullyGridLayoutManager;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.DateDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Form state lives mostly in the views themselves: the two date buttons' labels and the licence
 * edit text are read back at submit time, while compressPath remembers a newly chosen photo.
 */
public class DrivingLicenseActivity extends DSBaseActivity {

    /**
     * Intent extra key for a boolean; when true, saving asks for confirmation first and ends with
     * an extra review-status update before closing.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";

    /**
     * Intent extra key for the serialized record being edited.
     */
    public static final String ARG_DRIVING = "arg_driving";
    /**
     * Public request code; on a successful save this screen finishes with RESULT_OK and an empty
     * result intent.
     */
    public static final int REQ_DRIVING = 5;
    private ProgressBar mProgressBar1;
    private TextView mTvMainTitle;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private AppCompatButton mBtStartTime;
    private AppCompatButton mBtEndTime;
    private RecyclerView mRecycler;
    private AppCompatButton mBtSubmit;
    private AppCompatEditText mEtDrivingLicense;
    private ImageView mImgBack;
    private RelativeLayout mRlDrivingLicense;
    private AppCompatImageView mIvDriving;
    private AppCompatButton mBtDelete;
    /**
     * Entries for the licence-class picker; the picker's first-column index maps straight into
     * this list, and index 0 is the "no requirement" entry.
     */
    private List<String> mDrivingList;
    /**
     * Local path of the photo picked in this session, or null while none has been picked; submit
     * uses null to choose between a plain field update and upload-then-update.
     */
    private String compressPath;
    /**
     * Grid adapter for picked images; its data is handed to the add-picture selector as the
     * preselection and is replaced wholesale by MyResultCallback.
     */
    private GridImageAdapter mAdapter;
    /**
     * The record under edit, read from the intent; its id is the tail of every PUT path, and it
     * stays null if the extra is absent, in which case upDriving and submitAuditInterface return
     * at once.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    private boolean isMyResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_license);
        initView();
        initData();
    }

    /**
     * Binds the views, sets the title, and sets up a four-column grid of picked images whose items
     * open a preview when tapped.
     */
    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mBtStartTime = (AppCompatButton) findViewById(R.id.bt_start_time);
        mBtEndTime = (AppCompatButton) findViewById(R.id.bt_end_time);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mBtSubmit = (AppCompatButton) findViewById(R.id.bt_submit);
        mIvDriving = (AppCompatImageView) findViewById(R.id.iv_driving);
        // Finishing without calling setResult means the caller receives RESULT_CANCELED.
        mImgBack.setOnClickListener(v -> finish());
        mEtDrivingLicense = (AppCompatEditText) findViewById(R.id.et_driving_license);
        mRlDrivingLicense = (RelativeLayout) findViewById(R.id.rl_driving_license);
        mBtDelete = (AppCompatButton) findViewById(R.id.bt_delete);
        mTvMainTitle.setText("驾照");


        // The layout manager's 4 spans must match spanCount below so the spacing decoration lines
        // up with the columns.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager
                .VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        int spanCount = 4; //  显示多少列
        // The 8dp gap is converted to pixels for the current screen density before being given to
        // the decoration.
        int spacing = ScreenUtils.dip2px(this, 8);// item 间隔 这里为8dp
        boolean includeEdge = false; // 是否包含边缘间距
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mRecycler.setAdapter(mAdapter);
        // The size check keeps an empty grid from indexing into the list.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // getMimeType turns the media's mime string into a type constant: video and audio
                // are played externally, and anything else opens the image preview at the tapped
                // position over the whole list.
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector
                                .create(DrivingLicenseActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector
                                .create(DrivingLicenseActivity.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(DrivingLicenseActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * Builds the picker list, reads both extras and, when a record was passed, prefills the class,
     * the photo and the two dates.
     */
    private void initData() {
        mDrivingList = new ArrayList<>();
        mDrivingList.add("无要求");
        mDrivingList.add("A1");
        mDrivingList.add("A2");
        mDrivingList.add("A3");
        mDrivingList.add("B1");
        mDrivingList.add("B2");
        mDrivingList.add("C1");
        mDrivingList.add("C2");

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, leaving the form at its
        // layout defaults.
        recordsBean = (PersonInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_DRIVING);
        isMyResume = intent.getBooleanExtra(ARG_MY_RESUME, false);
        if (recordsBean != null) {
            mEtDrivingLicense.setText(recordsBean.getDrivertype());
            String driverphoto = recordsBean.getDriverphoto();
            // The stored photo is a server-relative path that is appended to the fixed server base
            // before loading; the delete button appears only when a photo exists.
            if (driverphoto != null && !"".equals(driverphoto)) {
                DSImageUtils.loadCenterCrop(this, "https://203.0.113.10:8080" + driverphoto, mIvDriving);
                mBtDelete.setVisibility(View.VISIBLE);
            }
            // driverlicense is stored as "start-end", so "2018.5-2024.5" splits into "2018.5" and
            // "2024.5"; an empty value or one without a dash yields fewer than two parts, and the
            // buttons keep their placeholder labels.
            String[] split = TextUtils.isEmpty(recordsBean.getDriverlicense()) ? new String[0] : recordsBean.getDriverlicense().split("-");
            if (split.length >= 2) {
                mBtStartTime.setText(split[0]);
                mBtEndTime.setText(split[1]);
            }
        }
    }

    /**
     * Opens the gallery limited to exactly one image, compressed at quality 80 unless it is under
     * 100 KB, with the adapter's current items as the preselection. Its result goes to
     * MyResultCallback and the grid, not to onActivityResult or compressPath.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> PictureSelector.create(DrivingLicenseActivity.this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(false)// 是否开启微信图片选择风格
            .isUseCustomCamera(false)// 是否开启自定义相机,默认false
            .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
            .isMaxSelectEnabledMask(true)//选择数到了最大阀值列表是否启用蒙层效果
            .maxSelectNum(1)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
            .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图
            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
            .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
            .isPreviewImage(true)// 是否可预览图片
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressQuality(80)// 图片压缩后输出质量 0~ 100
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(false)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .isOpenClickSound(false)// 是否开启点击声音
            .selectionData(mAdapter.getData())// 是否传入已选图片
            .cutOutQuality(90)// 裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(new MyResultCallback(mAdapter));

    /**
     * Static and holding only a weak reference, so a pending picker result does not keep the
     * adapter, and through it the activity, reachable; if the adapter has been collected the
     * result is dropped.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                media.getCompressPath();
                media.getRealPath();
            }
            // The result replaces the adapter's whole list, and notifyDataSetChanged redraws the
            // grid from it.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        /**
         * Cancelling the picker leaves the grid as it was.
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * Uses the same selector settings as the add-picture listener but without a preselection, and
     * delivers through a request code, so the pick comes back in onActivityResult and fills
     * compressPath and the photo view.
     */
    private void choosePic() {
        PictureSelector.create(DrivingLicenseActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否开启自定义相机,默认false
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)//选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Only an OK result for the picker's request code is handled; other codes and cancellations
     * fall through untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {// 结果回调
            // The selector is limited to one image and is set not to return empty, so the first
            // entry is the pick.
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            // A compressed copy is used when one exists; otherwise the sandbox copy path if set,
            // else the original path. The chosen path is what upImagae later uploads.
            if (localMedia.isCompressed()) {
                compressPath = localMedia.getCompressPath();
                DSImageUtils.loadCenterCrop(this, compressPath, mIvDriving);
            } else {
                compressPath = TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getPath() : localMedia.getAndroidQToPath();
                DSImageUtils.loadCenterCrop(this, compressPath, mIvDriving);
            }
        }
    }

    /**
     * Click dispatcher for the form's views, overriding the base class hook; unknown ids do
     * nothing.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.bt_start_time:
                // Month-precision picker: with days ignored, choosing year 2020 and month 3 sets
                // the label to "2020.3", with no zero padding.
                new DateDialog.Builder(this)
                        .setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setIgnoreDay()
                        .setListener(new DateDialog.OnListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                // The dot separator keeps the label free of "-", which upDriving
                                // uses to join start and end.
                                mBtStartTime.setText(year + "." + month);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.bt_end_time:
                new DateDialog.Builder(this)
                        .setTitle(getString(R.string.date_title))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setIgnoreDay()
                        .setListener(new DateDialog.OnListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                mBtEndTime.setText(year + "." + month);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.bt_submit:
                // Checks run in order (class, start, end, photo), and each stops at the first
                // failure with a toast.
                if (TextUtils.isEmpty(mEtDrivingLicense.getText())) {
                    ZJToastUtil.showShort("请选择驾照类型！");
                    return;
                }
                // An unchosen date is recognised only by the label still reading exactly this
                // placeholder text.
                if ("请选择开始时间".equals(mBtStartTime.getText().toString())) {
                    ZJToastUtil.showShort("请选择开始时间！");
                    return;
                }
                if ("请选择结束时间".equals(mBtEndTime.getText().toString())) {
                    ZJToastUtil.showShort("请选择结束时间！");
                    return;
                }
                // A photo is required: either one already stored on the record or one picked in
                // this session.
                String driverphoto = recordsBean.getDriverphoto();
                if (TextUtils.isEmpty(driverphoto) && compressPath == null) {
                    ZJToastUtil.showShort("请选择您的驾驶执照！");
                    return;
                }
                // Editing one's own resume sends it back for review, so the user confirms before
                // anything is sent.
                if (isMyResume) {
                    new MessageDialog.Builder(this)
                            .setTitle("编辑提示!")
                            // 消息内容
                            .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                            // 确定文本
                            .setConfirm(getString(R.string.common_confirm))
                            // 设置取消按钮
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // An empty stored photo was already rejected above unless
                                    // compressPath is set, so reaching upDriving(null) means an
                                    // existing photo and no new pick; null makes upDriving leave
                                    // the photo key out. Any new pick goes through upload first.
                                    if (!"".equals(driverphoto) && compressPath == null) {
                                        upDriving(null);
                                    } else {
                                        upImagae();
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                } else {
                    // Same choice as in the dialog, made without confirmation when the resume is
                    // not the user's own.
                    if (!"".equals(driverphoto) && compressPath == null) {
                        upDriving(null);
                    } else {
                        upImagae();
                    }
                }

                break;
            case R.id.rl_driving_license:
            case R.id.et_driving_license:
                // Only one column is supplied to the picker, so only options1 carries meaning, and
                // it indexes mDrivingList.
                OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mEtDrivingLicense.setText(mDrivingList.get(options1));
                    }
                }).build();
                optionsPickerView.setPicker(mDrivingList);
                optionsPickerView.show();
                break;
            // Tapping the photo picks a replacement through choosePic.
            case R.id.iv_driving:
                choosePic();
                break;
            // Deletion runs only after the user confirms.
            case R.id.bt_delete:
                new MessageDialog.Builder(this)
                        // 消息内容
                        .setMessage("是否删除？")
                        // 确定文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 设置取消按钮
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deleteDriving();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();

                break;
            default:
                break;
        }
    }

    /**
     * Clears the licence by sending all three fields as empty strings to the record's path;
     * success then follows the same route as a normal save.
     */
    private void deleteDriving() {
        Map<String, String> arg = new HashMap<>();
        arg.put("driverlicense", "");
        arg.put("driverphoto", "");
        arg.put("drivertype", "");
        OkHttpManager
                .getInstance()
                .putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(),
                        arg, new CallBackUTF8() {
                            @Override
                            public void onSuccess(Response response, String result) {
                                AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                                // Success is the status string "200"; the server message is shown
                                // either way.
                                if (addAddressBean.getStatus().equals("200")) {
                                    ZJToastUtil.showShort(addAddressBean.getMsg());
                                    // For the user's own resume the record must also be marked for
                                    // review before the screen closes.
                                    if (isMyResume) {
                                        submitAuditInterface();
                                    } else {
                                        Intent data = new Intent();
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                } else {
                                    ZJToastUtil.showShort(addAddressBean.getMsg());
                                }
                            }

                            @Override
                            public void onComplete(String result) {

                            }

                            @Override
                            public void onError(Call call, IOException e) {

                            }
                        });
    }

    /**
     * Uploads the file at compressPath, passing an empty file map alongside it; on status "200"
     * the returned URL is handed to upDriving, which saves the fields with the new photo.
     */
    private void upImagae() {
        HashMap<String, File> paramsFile = new HashMap<>();
        OkHttpManager
                .getInstance()
                .upLoadOneFileList("https://203.0.113.10:8080/member/user/importHead", paramsFile,
                        compressPath, new CallBackUTF8() {
                            @Override
                            public void onSuccess(Response response, String result) {
                                UpLoadFileBean upLoadFileBean = GsonUtil.GsonToBean(result,
                                        UpLoadFileBean.class);
                                if (upLoadFileBean.getStatus().equals("200")) {
                                    String url = upLoadFileBean.getObj().getUrl();
                                    upDriving(url);
                                }
                            }

                            @Override
                            public void onComplete(String result) {

                            }

                            // A failed upload ends here without calling upDriving, so no fields
                            // are saved and the screen stays open.
                            @Override
                            public void onError(Call call, IOException e) {

                            }
                        });

    }

    /**
     * Builds the update body from the current form: start "2020.3", end "2026.3" and class "C1"
     * give driverlicense "2020.3-2026.3" and drivertype "C1". driverphoto is added only when a
     * freshly uploaded URL is passed.
     */
    private void upDriving(String upLoadUrl) {
        if (recordsBean == null){
            return;
        }
        Map<String, String> arg = new HashMap<>();
        arg.put("driverlicense", mBtStartTime.getText().toString() + "-" + mBtEndTime.getText().toString());
        if (upLoadUrl != null) {
            arg.put("driverphoto", upLoadUrl);
        }
        arg.put("drivertype", mEtDrivingLicense.getText().toString());
        OkHttpManager
                .getInstance()
                .putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(),
                        arg, new CallBackUTF8() {
                            @Override
                            public void onSuccess(Response response, String result) {
                                AddAddressBean addAddressBean = GsonUtil.GsonToBean(result, AddAddressBean.class);
                                // The same handling as in deleteDriving: toast the message, then
                                // either request review or close with RESULT_OK.
                                if (addAddressBean.getStatus().equals("200")) {
                                    ZJToastUtil.showShort(addAddressBean.getMsg());
                                    if (isMyResume) {
                                        submitAuditInterface();
                                    } else {
                                        Intent data = new Intent();
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                } else {
                                    ZJToastUtil.showShort(addAddressBean.getMsg());
                                }
                            }

                            @Override
                            public void onComplete(String result) {

                            }

                            @Override
                            public void onError(Call call, IOException e) {

                            }
                        });
    }

    /**
     * Second step of saving one's own resume: sets shstatus to 1 on the same record, and only its
     * success closes the screen with RESULT_OK.
     */
    private void submitAuditInterface() {
        if (recordsBean == null){
            return;
        }
        int status = 1;
        HashMap<String, String> arg = new HashMap<>();
        arg.put("shstatus", String.valueOf(status));
        OkHttpManager
                .getInstance()
                .putJson("https://203.0.113.10:8080/ebaoan/permyresume/custom/" + recordsBean.getId(), arg, new CallBackUTF8() {
                    @Override
                    public void onSuccess(Response response, String result) {
                        // Dismisses the base class's loading dialog before the response is parsed.
                        mLoadingDialog.dismiss();
                        HttpResBean resBean = GsonUtil.GsonToBean(result, HttpResBean.class);
                        // Unlike the field updates, this response is judged by
                        // HttpResBean.isSuccess rather than by comparing a status string.
                        if (resBean.isSuccess()) {
                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            ZJToastUtil.showShort(resBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete(String result) {

                    }

                    @Override
                    public void onError(Call call, IOException e) {

                    }
                });

    }
}
