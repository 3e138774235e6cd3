/*
 * Lets the user build a grid of certificate photos, name each newly picked image, and save the new
 * ones to the server. Existing certificates arrive as an Intent extra and are shown as remote
 * entries, while gallery picks are appended to the same mediaList behind the GridImageAdapter.
 * Submitting uploads each local file, then posts a certificate record with the returned URL and
 * the name kept in the media's cutPath. The shared counter mUploading tracks outstanding saves,
 * and the screen finishes only when it falls back to zero. In resume mode a confirm dialog comes
 * first, and a resume audit request is sent before finishing.
 */
package com.evvenor.anshengxinda.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.GridImageAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.CertificateBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.PersonInfoBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.event.CertificateDeleteSuccess;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CommonUtils;
import com.evvenor.anshengxinda.tools.FullyGridLayoutManager;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
import com.evvenor.anshengxinda.ui.Dialog.InputDialog;
import com.evvenor.anshengxinda.ui.Dialog.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProfessionalCertificateActivity extends DSBaseActivity {
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private RecyclerView mRecycler;
    private AppCompatButton mBtSubmit;
    //适配器
    private GridImageAdapter mAdapter;
    //数据源
    private List<LocalMedia> mediaList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    //尚未保存完的证书数
    private int mUploading;
    /**
     * Person record read from ARG_CERTIFICATE; its id is sent as userid for every saved
     * certificate and forms the resume audit URL, so upProfessional needs it to be non-null.
     */
    private PersonInfoBean.ObjBean.RecordsBean recordsBean;
    public static final String ARG_CERTIFICATE = "arg_certificate";
    public static final String ARG_CERTIFICATE_LIST = "arg_certificate_list";
    /**
     * Read from ARG_MY_RESUME, defaulting to false; when true, submit asks for confirmation first
     * and a finished save triggers submitAuditInterface instead of returning directly.
     */
    private boolean isMyResume;
    public static final String ARG_MY_RESUME = "arg_my_resume";
    public static final int REQ_PROFESSIONAL = 0x07;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_certificate);
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mBtSubmit = (AppCompatButton) findViewById(R.id.bt_submit);

        mImgBack.setOnClickListener(v -> {
            finish();
        });
        mTvMainTitle.setText("安检、消防等其它证书");
        // Four columns, matching the picker's imageSpanCount and the spacing decoration's span
        // count below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setCallBack(new GridImageAdapter.CallBack() {
            @Override
            public void onDelete(LocalMedia media) {
                // For entries built in initData this holds the certificate record id, which
                // deleteProfessional appends to the delete URL.
                String fileName = media.getFileName();
                // only entries loaded from the server have no local path and must be deleted remotely
                if (media.getAndroidQToPath() == null) {
                    deleteProfessional(fileName);
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
        // Preview is chosen by the entry's MIME type; the gallery here opens images only, so most
        // taps reach the default image branch with the full list and tapped position.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = mAdapter.getData();
            if (data.size() > 0) {
                LocalMedia media = data.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ProfessionalCertificateActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ProfessionalCertificateActivity.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(ProfessionalCertificateActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, data);
                        break;
                }
            }
        });

    }


    /**
     * Opens the image picker in single-selection mode, compressing picks at quality 80 while
     * leaving files under 100 KB uncompressed. Because selectionData passes the entries already
     * shown, the returned list can contain them again, which MyResultCallback strips out before
     * appending.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // 进入相册
        PictureSelector.create(ProfessionalCertificateActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阈值列表是否启用蒙层效果
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高,默认为false
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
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
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(mAdapter.getData())// 是否传入已选图片
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new ProfessionalCertificateActivity.MyResultCallback(mAdapter));
    };


    /**
     * Receives picker results and asks for one certificate name that is applied to every newly
     * picked item. The adapter is held weakly, and if it has been collected the result is dropped
     * without showing the dialog.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                // Without a cancel button, outside-touch or back cancelling, and with auto-dismiss
                // off, the dialog closes only after a non-empty name is confirmed.
                new InputDialog.Builder(ProfessionalCertificateActivity.this)
                        // 标题可以不用填写
                        .setTitle("证书名称")
                        // 内容必须要填写
                        .setHint("请填写证书名称")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 设置 null 表示不显示取消按钮
                        .setCancel(null)
                        // 设置点击按钮后不关闭对话框
                        .setAutoDismiss(false)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setListener(new InputDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog, String certificateName) {
                                // Only the exact empty string is rejected; a name made of spaces
                                // is accepted as is.
                                if ("".equals(certificateName)) {
                                    ZJToastUtil.showShort("请填写证书名称！");
                                } else {
                                    result.removeAll(mediaList);// 回传的选择含已显示的证书（selectionData 传入），只取新选的
                                    for (int i = 0; i < result.size(); i++) {
                                        // cutPath is reused to carry the certificate name;
                                        // upImagae later sends it to the server as
                                        // certificatetype.
                                        result.get(i).setCutPath(certificateName);
                                    }
                                    // New items go after the entries loaded in initData, and the
                                    // adapter is then pointed back at the same list and redrawn.
                                    mediaList.addAll(result);
                                    mAdapterWeakReference.get().setList(mediaList);
                                    mAdapterWeakReference.get().notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 删除证书图片接口
     *
     * @param fileName
     */
    private void deleteProfessional(String fileName) {
        // Deletes one certificate record on the server, addressed by the record id kept in the
        // media's file name.
        String url = "https://203.0.113.1:8080/ebaoan/professional/" + fileName;
        OkHttpManager.getInstance().delete(url, new CallBackUTF8() {
            @Override
            public void onComplete(String response) {

            }

            @Override
            public void onSuccess(Response response, String response_str) {
                HttpResBean bean = GsonUtil.GsonToBean(response_str, HttpResBean.class);
                // Success is the status string "200"; the server's message is shown in both
                // branches, but only success posts CertificateDeleteSuccess on the default
                // EventBus for other subscribers.
                if (bean.getStatus().equals("200")) {
                    ZJToastUtil.showShort(bean.getMsg());
                    EventBus.getDefault().post(new CertificateDeleteSuccess());
                } else {
                    ZJToastUtil.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        int i_id = view.getId();
        if (i_id == R.id.bt_submit) {
            // Taps within the fast-double-click window are ignored so one press cannot start two
            // upload rounds.
            if (CommonUtils.isFastDoubleClick1000()) {
                return;
            }
            List<LocalMedia> data = mAdapter.getData();
            // An empty grid, including one where every entry was deleted, stops here with a
            // prompt.
            if (data.size() <= 0) {
                ZJToastUtil.showShort("请选择您的证书！");
                return;
            }
            // Reset before each round, because upImagae increments it once per upload that
            // actually starts.
            mUploading = 0;
            if (isMyResume) {
                // In resume mode nothing is uploaded until the user confirms; cancelling leaves
                // the list untouched.
                new MessageDialog.Builder(ProfessionalCertificateActivity.this)
                        .setTitle("编辑提示!")
                        .setMessage("您的简历信息已修改，简历信息提交后将重新审核")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Same selection as the non-resume branch below: each entry
                                // uploads its Android Q copy if present, else its compressed file.
                                for (int i = 0; i < data.size(); i++) {
                                    LocalMedia localMedia = data.get(i);
                                    String compressPath = localMedia.getCompressPath();
                                    String androidQToPath = localMedia.getAndroidQToPath();
                                    String cutPath = localMedia.getCutPath();
                                    //如果androidQToPath==null，那么没改变，下面不会执行
                                    if (androidQToPath != null) {
                                        upImagae(androidQToPath, cutPath, i);
                                    } else if (compressPath != null){
                                        upImagae(compressPath, cutPath, i);
                                    }
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();

            } else {
                // Entries from initData set only path, file name and cutPath, so neither branch
                // matches them and only newly picked images are uploaded. If all entries came from
                // the server, no upload starts and the counter stays zero.
                for (int i = 0; i < data.size(); i++) {
                    LocalMedia localMedia = data.get(i);
                    String compressPath = localMedia.getCompressPath();
                    String androidQToPath = localMedia.getAndroidQToPath();
                    String cutPath = localMedia.getCutPath();
                    // The Android Q copy path takes priority over the compressed path when both
                    // exist.
                    if (androidQToPath != null) {
                        upImagae(androidQToPath, cutPath, i);
                    } else if (compressPath != null){
                        upImagae(compressPath, cutPath, i);
                    }
                }
            }
        }
    }

    /**
     * 上传至文件服务器并获得url
     */
    private void upImagae(String path, String certificateType, int position) {
        // First step of saving one certificate: uploads the file, then hands the returned URL, the
        // name and the grid position to upProfessional. The params map is sent empty.
        String url = "https://203.0.113.1:8080/member/user/importHead";
        HashMap<String, String> params = new HashMap<>();
        // Counted before the request is issued; with three new images the loop leaves mUploading
        // at 3 before any reply is handled.
        mUploading++;
        OkHttpManager.getInstance().upLoadOneFileList(url, params, path, new CallBackUTF8() {
            @Override
            public void onComplete(String response) {

            }

            @Override
            public void onSuccess(Response response, String response_str) {
                UpLoadFileBean mUpLoadFileBean = GsonUtil.GsonToBean(response_str, UpLoadFileBean.class);
                // On a non-200 status or a network error no record is posted and the counter is
                // not decremented, so that round never reaches zero and the screen stays open.
                if (mUpLoadFileBean.getStatus().equals("200")) {
                    String upUrl = mUpLoadFileBean.getObj().getUrl();
                    upProfessional(upUrl, certificateType, position);
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * 专业证书上传
     *
     * @param upUrl
     */
    private void upProfessional(String upUrl, String certificateType, int position) {
        // Second step: stores a certificate record linking the uploaded photo URL, its name and
        // the user's id. The position argument is not read here.
        String url = "https://203.0.113.1:8080/ebaoan/professional";
        Map<Object, Object> urlParams = new HashMap<>();
        urlParams.put("certificatephotoaddress", upUrl);
        urlParams.put("certificatetype", certificateType);
        // Uses the field set from ARG_CERTIFICATE.
        urlParams.put("userid", recordsBean.getId());
        OkHttpManager.getInstance().postJson(url, urlParams, new CallBackUTF8() {
            @Override
            public void onComplete(String response) {

            }

            @Override
            public void onSuccess(Response response, String response_str) {
                AddAddressBean addAddressBean = GsonUtil.GsonToBean(response_str, AddAddressBean.class);
                if (addAddressBean.getStatus().equals("200")) {
                    // Each successful save decrements the count; with three uploads the third
                    // success takes it from 1 to 0 and only that reply shows the message and
                    // finishes. Failed saves only show the server message and leave the count
                    // above zero.
                    if (--mUploading == 0) {
                        ZJToastUtil.showShort(addAddressBean.getMsg());
                        // In resume mode the result is set by submitAuditInterface after the audit
                        // request succeeds, not here.
                        if (isMyResume){
                            //提交简历审核
                            submitAuditInterface();
                        }else {
                            Intent intent = new Intent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                    }
                } else {
                    ZJToastUtil.showShort(addAddressBean.getMsg());
                }

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 编辑后提交审核
     */
    private void submitAuditInterface() {
        // Without a person record there is no id to address, so no request is made and the screen
        // stays open.
        if (recordsBean==null){
            return;
        }
        Map<String, String> urlParams = new HashMap<>();
        // The body carries only the shstatus field, sent as a string.
        urlParams.put("shstatus", "1");
        String url = "https://203.0.113.1:8080/ebaoan/permyresume/custom/" + recordsBean.getId();
        OkHttpManager.getInstance().putJson(url, urlParams, new CallBackUTF8() {
            @Override
            public void onComplete(String response) {

            }

            @Override
            public void onSuccess(Response response, String response_str) {
                // mLoadingDialog is inherited from DSBaseActivity and is dismissed before the
                // reply is parsed.
                mLoadingDialog.dismiss();
                HttpResBean bean = GsonUtil.GsonToBean(response_str, HttpResBean.class);
                // This endpoint is judged by isSuccess rather than comparing the status string as
                // the other calls do.
                if (bean.isSuccess()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 判断跳转源
        Intent intent = getIntent();
        // Both extras are optional; a missing person record only matters later when saving or
        // auditing.
        recordsBean = (PersonInfoBean.ObjBean.RecordsBean) intent.getSerializableExtra(ARG_CERTIFICATE);
        isMyResume = intent.getBooleanExtra(ARG_MY_RESUME, false);
        // When present, each existing record becomes one grid entry; a null list or empty records
        // leaves the grid empty.
        CertificateBean.ObjBean certificateListBean = (CertificateBean.ObjBean) intent.getSerializableExtra(ARG_CERTIFICATE_LIST);
        if (certificateListBean != null) {
            List<CertificateBean.ObjBean.RecordsBean> records = certificateListBean.getRecords();
            if (records != null && records.size() > 0) {
                for (int i = 0; i < records.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    // This local recordsBean shadows the field of the same name inside the loop,
                    // so the field keeps the person record read above.
                    CertificateBean.ObjBean.RecordsBean recordsBean = records.get(i);
                    String certificatephotoaddress = recordsBean.getCertificatephotoaddress();
                    // The stored photo address is relative, so the server host is prefixed to make
                    // a loadable path.
                    String url = "https://203.0.113.1:8080" + certificatephotoaddress;
                    // The record id is kept as the file name so a later delete can address the
                    // record.
                    String fileName = recordsBean.getId();
                    localMedia.setPath(url);
                    localMedia.setFileName(fileName);
                    // The stored type goes into cutPath, the same slot that newly picked images
                    // use for their dialog-entered name.
                    localMedia.setCutPath(recordsBean.getCertificatetype());
                    mediaList.add(localMedia);
                }
                mAdapter.setList(mediaList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
