/*
 * Edits a user's personal showcase: photos in one four-column grid and video in a second grid,
 * picked with PictureSelector, uploaded as files, then registered as showcase records on the
 * server. initData fills both grids from a record list passed in the launching Intent. The submit
 * button starts a chain: a picked video goes through upLoadFile and then upPersonVedio, and images
 * go through upImagae and then upPersonImage, with upOver counting image uploads still in flight.
 * How the chain ends depends on isMyResume: a resume edit closes through submitAuditInterface,
 * while the personal-info flow returns RESULT_OK directly. Deleting a server photo calls
 * deleteShow, which either re-flags the resume or posts PersonShowDeleteSuccess.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.adapter.GridImageAdapter;
import com.evvenor.anshengxinda.base.DSBaseActivity;
import com.evvenor.anshengxinda.bean.AddAddressBean;
import com.evvenor.anshengxinda.bean.HttpResBean;
import com.evvenor.anshengxinda.bean.PersonalShowBean;
import com.evvenor.anshengxinda.bean.UpLoadFileBean;
import com.evvenor.anshengxinda.event.PersonShowDeleteSuccess;
import com.evvenor.anshengxinda.tools.CallBackUTF8;
import com.evvenor.anshengxinda.tools.CommonUtils;
import com.evvenor.anshengxinda.tools.FullyGridLayoutManager;
import com.evvenor.anshengxinda.tools.GlideCacheEngine;
import com.evvenor.anshengxinda.tools.GlideEngine;
import com.evvenor.anshengxinda.tools.GsonUtil;
import com.evvenor.anshengxinda.tools.ZJToastUtil;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;
import com.evvenor.anshengxinda.ui.Dialog.BaseDialog;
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

/**
 * 个人展示
 */
public class PersonalShowActivity extends DSBaseActivity {
    public static final int REQ_PERSON = 8;
    /**
     * Intent extra key for the user id. initData reads it into mainId, which is sent as "userid"
     * when records are created and forms the end of the resume status URL.
     */
    public static final String ARG_MAIN_ID = "main_id";
    /**
     * Intent extra key for a boolean that defaults to false. When true, submit shows a
     * confirmation dialog first and the flows end through the resume status update instead of
     * returning straight away.
     */
    public static final String ARG_MY_RESUME = "arg_my_resume";
    /**
     * Intent extra key for a Serializable PersonalShowBean.ObjBean that holds the existing
     * records. When it is absent, both grids start empty and the submit check for a required video
     * is skipped.
     */
    public static final String ARG_PERSONAL_SHOW = "arg_personal_show";
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private RecyclerView mRvImage;
    private RecyclerView mRvVideo;
    private AppCompatButton mBtSubmit;
    /**
     * Photo grid adapter. Its data can mix records loaded from the server (path set to the server
     * file, fileName set to the record id) with media picked in this session.
     */
    GridImageAdapter mImageAdapter;
    /**
     * Image uploads started by upImagae that have not yet been registered. upImagae raises it
     * before each request, and a successful upPersonImage lowers it. The registration that brings
     * it to zero ends the flow.
     */
    int upOver;
    private AppCompatTextView mTvVideoInfo;
    private GridImageAdapter mVideoAdapter;
    private boolean isMyResume;
    /**
     * Local path of the picked video. While it is null, submit does not upload a video and goes
     * straight to images.
     */
    String videoFile;
    /**
     * Id of the existing video record, taken from initData. When it is set, upPersonVedio updates
     * that record with PUT instead of creating a new one with POST.
     */
    private String videoUpDataId;
    /**
     * Server URL returned by the video file upload, passed on to upPersonVedio.
     */
    private String videoUrl;
    /**
     * Local paths from the latest image pick only, rebuilt on each pick. A non-empty list is what
     * submit and upPersonVedio treat as images to upload.
     */
    List<String> mPicList = new ArrayList<>();
    /**
     * Photo records from the server, converted to LocalMedia in initData to seed the photo grid.
     */
    private List<LocalMedia> mediaPicList = new ArrayList<>();
    /**
     * Video records from the server, converted to LocalMedia in initData to seed the video grid.
     */
    private List<LocalMedia> mediaVideoList = new ArrayList<>();

    // 选择视频
    private GridImageAdapter.onAddPicClickListener onAddVideoClickListener = () -> PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo()).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(2)
            .minSelectNum(1).closeAndroidQChangeWH(true).closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .selectionMode(PictureConfig.MULTIPLE).loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            .isPreviewImage(true).isPreviewVideo(true).isEnablePreviewAudio(true).isCamera(true).isEnableCrop(false)
            .isCompress(true).compressQuality(60).glideOverride(160, 160).hideBottomControls(false).isGif(false)
            .freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false)
            .isOpenClickSound(false).querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
            .selectionData(mVideoAdapter.getData()).cutOutQuality(90).minimumCompressSize(100).videoMaxSecond(60)
            .forResult(new VideoResultCallback(mVideoAdapter));

    // 选择图片
    private GridImageAdapter.onAddPicClickListener onAddImageClickListener = () -> PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).isWeChatStyle(false)
            .isUseCustomCamera(false).isWithVideoImage(true).isMaxSelectEnabledMask(true).maxSelectNum(9)
            .minSelectNum(1).maxVideoSelectNum(1).imageSpanCount(4).isReturnEmpty(false).closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isOriginalImageControl(true).selectionMode(PictureConfig.MULTIPLE).isSingleDirectReturn(false)
            .isPreviewImage(true).isCamera(true).isZoomAnim(true).isEnableCrop(false).isCompress(true)
            .compressQuality(80).synOrAsy(true).hideBottomControls(false).isGif(false).freeStyleCropEnabled(false)
            .circleDimmedLayer(false).showCropFrame(false).showCropGrid(false).isOpenClickSound(false)
            .selectionData(mImageAdapter.getData()).cutOutQuality(90).minimumCompressSize(100)
            .forResult(new ImageResultCallback(mImageAdapter));

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_show);
        // initView must run before initData, because initData fills the adapters built here and
        // shows mTvVideoInfo.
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
        mRvImage = (RecyclerView) findViewById(R.id.rv_image);
        mRvVideo = (RecyclerView) findViewById(R.id.rv_video);
        mTvVideoInfo = (AppCompatTextView) findViewById(R.id.tv_video_info);
        mBtSubmit = (AppCompatButton) findViewById(R.id.bt_submit);
        mImgBack.setOnClickListener(v -> {
            finish();
        });
        mTvMainTitle.setText("个人展示");
        // Four-column vertical grid with 8dp spacing. The same layout is used for the video grid
        // below.
        FullyGridLayoutManager img_manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRvImage.setLayoutManager(img_manager);
        mRvImage.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // The add-tile listener is a field lambda that reads mImageAdapter only when tapped, so by
        // then the adapter assigned here exists and the picker opens with the current grid data.
        mImageAdapter = new GridImageAdapter(this, onAddImageClickListener);
        mRvImage.setAdapter(mImageAdapter);
        // Tapping a tile previews it by type. Video plays externally, using the Android Q copy
        // path when it is not empty and the original path otherwise. Audio uses the Q path only
        // for content URIs. Anything else opens the image previewer at the tapped position over
        // the whole list. The size check skips taps on an empty list.
        mImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mImageAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // getMimeType turns the media's mime string into one of the PictureConfig type
                // constants the switch compares against.
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 视频
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 音频
                        PictureSelector.create(this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }


            }
        });

        // Video grid: same four-column layout and spacing as the photo grid, but its add tile
        // opens the video picker.
        FullyGridLayoutManager vodeo_manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRvVideo.setLayoutManager(vodeo_manager);
        mRvVideo.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mVideoAdapter = new GridImageAdapter(this, onAddVideoClickListener);
        mRvVideo.setAdapter(mVideoAdapter);
        // Same preview switch as the photo grid, run over the video adapter's data.
        mVideoAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mVideoAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 视频
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 音频
                        PictureSelector.create(this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }


            }
        });
        // Removal in the photo grid only reaches the server for media whose Android Q path is
        // null. Items built in initData never receive one, so their record id, kept in fileName,
        // goes to deleteShow.
        mImageAdapter.setCallBack(new GridImageAdapter.CallBack() {
            @Override
            public void onDelete(final LocalMedia media) {
                String mediaId = media.getFileName();
                if (media.getAndroidQToPath() == null) {
                    deleteShow(mediaId);//删除逻辑只针对后台可预览的图片
                }

            }
        });
        // Submit runs checks in order: debounce, required video, something selected. Then it
        // starts the upload chain, either directly or after a confirmation dialog.
        mBtSubmit.setOnClickListener(v -> {
            // Ignores the tap when CommonUtils reports a repeat click inside its window.
            if (CommonUtils.isFastDoubleClick1000()) {
                return;//快速点击
            }
            // Only the first existing record is checked. When its video is null or empty and no
            // new video was picked, submission stops and asks for a video. Without existing
            // records, this check does not apply.
            if (personalShowBeanObj != null) {//对象存在
                List<PersonalShowBean.ObjBean.RecordsBean> records = personalShowBeanObj.getRecords();
                if (records != null && records.size() > 0) {//记录存在
                    PersonalShowBean.ObjBean.RecordsBean recordsBean = records.get(0);
                    String video = recordsBean.getVideo();
                    if (video == null || "".equals(video)) {//视屏为空，没有上传过视屏
                        if (videoFile == null) {
                            ZJToastUtil.showShort("请上传您的视频");
                            return;
                        }
                    }

                }
            }
            // Stops when neither a video nor any image paths from the latest pick are present.
            // Photos already on the server do not count.
            if (mPicList.size() <= 0 && videoFile == null) {
                ZJToastUtil.showShort("请选择照片或者视频");
                return;
            }
            // A resume edit asks for confirmation before uploading. Cancelling does nothing, and
            // the picked media stays in place.
            if (isMyResume) {//我的简历的编辑
                new MessageDialog.Builder(this).setTitle("编辑提示!").setMessage("您的简历信息已修改，简历信息提交后将重新审核").setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel)).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Video takes priority. When a video was picked, only upLoadFile runs
                        // here, and images are uploaded later in the chain once the video record
                        // is saved.
                        if (videoFile != null) {
                            upLoadFile();

                        } else if (mPicList.size() > 0) {
                            List<LocalMedia> selectList = mImageAdapter.getData();
                            // Uploads each grid item, preferring the Android Q path and then the
                            // compressed path. Server-loaded items have neither, so they are
                            // skipped and never re-uploaded. Example: two server photos plus three
                            // new compressed picks give three upImagae calls, and upOver reaches
                            // 3.
                            for (int i = 0; i < selectList.size(); i++) {
                                LocalMedia media = selectList.get(i);
                                String pathQ = media.getAndroidQToPath();
                                String pathCut = media.getCompressPath();
                                if (pathQ != null) {
                                    upImagae(pathQ);
                                } else if (pathCut != null) {
                                    upImagae(pathCut);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();

            } else {//个人信息的上传
                // Personal-info flow with no dialog: the same video-first branching and image loop
                // as the confirmed resume path.
                if (videoFile != null) {
                    upLoadFile();

                } else if (mPicList.size() > 0) {
                    List<LocalMedia> selectList = mImageAdapter.getData();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        String pathQ = media.getAndroidQToPath();
                        String pathCut = media.getCompressPath();
                        if (pathQ != null) {
                            upImagae(pathQ);
                        } else if (pathCut != null) {
                            upImagae(pathCut);
                        }
                    }
                }
            }
        });

    }

    /**
     * JSON field names for a showcase record's media URL. PHOTO is used when registering images,
     * and VIDEO is passed to upPersonVedio.
     */
    private String PHOTO = "photo";
    private String VIDEO = "video";

    /**
     * Sends an HTTP DELETE for the showcase record at the personal-photos endpoint plus "/" plus
     * the record id. The response is parsed as AddAddressBean, and a status string of "200" counts
     * as success.
     */
    private void deleteShow(String mediaId) {
        String photoPersonal = "https://203.0.113.10:8080/ebaoan/personalphotos";
        OkHttpManager.getInstance().delete(photoPersonal + "/" + mediaId, new CallBackUTF8() {
            @Override
            public void onSuccess(final Response response, final String responseBody) {
                //{"code":200,"em":null,"msg":"成功","obj":null,"status":"200","success":true}
                AddAddressBean beans = GsonUtil.GsonToBean(responseBody, AddAddressBean.class);
                if (beans.getStatus().equals("200")) {//状态码 成功
                    ZJToastUtil.showShort(beans.getMsg());
                    // After a successful delete, a resume edit is flagged through
                    // submitAuditInterface2, which keeps this screen open. The personal-info flow
                    // posts PersonShowDeleteSuccess so subscribers can refresh.
                    if (isMyResume) {//我的简历个人展示的删除
                        submitAuditInterface2();
                    } else {//个人信息中个人展示的删除
                        EventBus.getDefault().post(new PersonShowDeleteSuccess());//删除广播
                    }
                } else {//失败
                    ZJToastUtil.showShort(beans.getMsg());
                }
            }

            @Override
            public void onComplete(final String responseBody) {
                // Shows the raw response text as a toast.
                ZJToastUtil.showShort(responseBody);
            }

            @Override
            public void onError(final Call call, final IOException e) {
                ZJToastUtil.showShort(e.getMessage());
            }
        });
    }

    /**
     * Receives the photo picker's result. It holds the adapter through a WeakReference, so the
     * picker callback does not keep the adapter reachable.
     */
    private class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public ImageResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Clearing first makes mPicList mirror only this result. Example: picking three photos
            // and then confirming a new pick of two leaves two paths.
            mPicList.clear();
            for (LocalMedia media : result) {
                String compressPath = media.getCompressPath();
                String pathQ = media.getAndroidQToPath();
                // Stores the compressed path when there is one, and the Android Q path otherwise,
                // even if that one is null.
                if (compressPath == null) {
                    mPicList.add(pathQ);
                } else {
                    mPicList.add(compressPath);
                }
            }
            // When the adapter has already been collected, mPicList is still updated but the grid
            // refresh is skipped.
            if (mAdapterWeakReference.get() != null) {
                // 刷新列表显示
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /*
     * 选择视频的回调，记录要上传的视频文件
     * */
    private class VideoResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Weak link to the video grid adapter, refreshed on each pick.
         */
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public VideoResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Each item overwrites videoFile, preferring the real path over the plain path. With
            // two videos picked (the picker allows two), the last one in the result wins. An empty
            // result leaves the previous value.
            for (LocalMedia media : result) {
                String path = media.getPath();
                String realPath = media.getRealPath();
                if (realPath != null) {
                    videoFile = realPath;
                } else if (path != null) {
                    videoFile = path;
                }
            }
            // Replaces the video grid's contents with the picked items when the adapter is still
            // reachable.
            if (mAdapterWeakReference.get() != null) {
                // 刷新列表显示
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /*
     * 上传文件
     * */
    final void upLoadFile() {
        // Shows the loading dialog, then uploads videoFile as a file. A status of "200" stores the
        // returned URL in videoUrl and registers it as a showcase video through upPersonVedio. The
        // success handler does not dismiss the dialog; that is left to the later steps or the
        // complete and error callbacks.
        mLoadingDialog.show();
        String picUrl = "https://203.0.113.10:8080/member/user/importHead";
        Map<String, String> headerMap = new HashMap<>();
        if (videoFile != null) {
            OkHttpManager.getInstance().upLoadOneFileList(picUrl, headerMap, videoFile, new CallBackUTF8() {
                @Override
                public void onSuccess(final Response response, final String responseBody) {
                    UpLoadFileBean bean = GsonUtil.GsonToBean(responseBody, UpLoadFileBean.class);
                    if (bean.getStatus().equals("200")) {
                        videoUrl = bean.getObj().getUrl();
                        upPersonVedio(VIDEO, videoUrl);//个人简历页面上传视频
                    }
                }

                @Override
                public void onComplete(final String responseBody) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(responseBody);
                }

                @Override
                public void onError(final Call call, final IOException e) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(e.getMessage());
                }
            });
        } else {
            OkHttpManager.getInstance().upLoadOneFileList(picUrl, headerMap, videoFile, new CallBackUTF8() {
                @Override
                public void onSuccess(final Response response, final String responseBody) {
                    UpLoadFileBean bean = GsonUtil.GsonToBean(responseBody, UpLoadFileBean.class);
                    if (bean.getStatus().equals("200")) {
                        videoUrl = bean.getObj().getUrl();
                        upPersonVedio(VIDEO, videoUrl);
                    }
                }

                @Override
                public void onComplete(final String responseBody) {
                    
                }

                @Override
                public void onError(final Call call, final IOException e) {
                }
            });
        }
    }

    /*
     * 上传视频，或者图片，一次上传一个 file，视频或者图片
     * */
    private void upPersonVedio(String child, String videoOrPicChild) {

        // Saves the uploaded video URL as a showcase record under the key given in child, then
        // moves on to images or ends the flow.
        String url = "https://203.0.113.10:8080/ebaoan/personalphotos";
        // With a known video record id, a PUT to that record sends only the media field, so the
        // existing record is updated and no duplicate is created.
        if (videoUpDataId != null) {//已有视频 更新
            String updata = url + "/" + videoUpDataId;
            Map<Object, Object> map = new HashMap<>();
            map.put(child, videoOrPicChild);//key值 等于 视频/图片上传的值
            OkHttpManager.getInstance().putJson(updata, map, new CallBackUTF8() {
                @Override
                public void onSuccess(final Response response, final String responseBody) {
                    mLoadingDialog.dismiss();
                    AddAddressBean beans = GsonUtil.GsonToBean(responseBody, AddAddressBean.class);
                    if (beans.getStatus().equals("200")) {//视频上传成功之后
                        // After the video update succeeds, picked images trigger a refresh event
                        // and then an upload of each grid item that has an Android Q path. Items
                        // with only a compressed path are not uploaded on this branch.
                        if (mPicList.size() > 0) {//继续上传
                            EventBus.getDefault().post(new PersonShowDeleteSuccess());//通知刷新
                            List<LocalMedia> selectList = mImageAdapter.getData();
                            for (int i = 0; i < selectList.size(); i++) {
                                LocalMedia media = selectList.get(i);
                                String pathQ = media.getAndroidQToPath();
                                if (pathQ != null) {
                                    upImagae(pathQ);
                                }
                            }
                        } else {
                            // With no images to follow, the flow ends: a resume edit goes through
                            // submitAuditInterface, and the personal-info flow returns RESULT_OK
                            // and closes.
                            if (isMyResume) {//我的简历编辑页面
                                submitAuditInterface();
                            } else {//个人信息页面的个人展示修改
                                Intent intent = new Intent();
                                PersonalShowActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                    } else {//失败
                        ZJToastUtil.showShort(beans.getMsg());
                    }
                }

                @Override
                public void onComplete(final String responseBody) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(responseBody);
                }

                @Override
                public void onError(final Call call, final IOException e) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(e.getMessage());
                }
            });
        } else {//创建新视频
            // With no video record yet, a POST creates one carrying the user id and the video URL.
            Map<Object, Object> map = new HashMap<>();
            map.put("userid", mainId);
            map.put(child, videoOrPicChild);//key值 等于 视频/图片上传的值
            OkHttpManager.getInstance().postJson(url, map, new CallBackUTF8() {
                @Override
                public void onSuccess(final Response response, final String responseBody) {
                    AddAddressBean beans = GsonUtil.GsonToBean(responseBody, AddAddressBean.class);
                    if (beans.getStatus().equals("200")) {//视频上传成功之后
                        // After the video record is created, every path in mPicList is uploaded,
                        // and each upImagae call raises upOver.
                        for (int i = 0; i < mPicList.size(); i++) {//创建新的图片
                            upImagae(mPicList.get(i));
                        }
                        // An empty mPicList means the video was the only media, so the flow ends
                        // here instead of in upPersonImage.
                        if (mPicList.size() <= 0) {//只有视频，上传完成
                            mLoadingDialog.dismiss();
                            if (isMyResume) {
                                submitAuditInterface();
                            } else {
                                PersonalShowActivity.this.setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        }

                    } else {
                        ZJToastUtil.showShort(beans.getMsg());
                    }
                }

                @Override
                public void onComplete(final String responseBody) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(responseBody);
                }

                @Override
                public void onError(final Call call, final IOException e) {
                    mLoadingDialog.dismiss();
                    ZJToastUtil.showShort(e.getMessage());
                }
            });
        }


    }

    /*
     * 上传一个图片，直接更新到后台
     * */
    final void upImagae(String stringPic) {
        // The counter is raised before the request is sent, so concurrent calls are all counted.
        // Example: three calls in a row leave upOver at 3 before any response arrives.
        upOver++;//还在上传的图片数
        String photoRegister = "https://203.0.113.10:8080/member/user/importHead";
        Map<String, String> headerMap = new HashMap<>();
        // Uploads the local file to the file endpoint. On a status of "200", the returned URL is
        // registered as a showcase photo through upPersonImage.
        OkHttpManager.getInstance().upLoadOneFileList(photoRegister, headerMap, stringPic, new CallBackUTF8() {
            @Override
            public void onSuccess(final Response response, final String responseBody) {
                UpLoadFileBean bean = GsonUtil.GsonToBean(responseBody, UpLoadFileBean.class);
                if (bean.getStatus().equals("200")) {
                    String url = bean.getObj().getUrl();
                    upPersonImage(url);
                }
            }

            @Override
            public void onComplete(final String responseBody) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(responseBody);
                // The complete and error callbacks dismiss the dialog, show the text and set
                // upOver to zero.
                upOver = 0;
            }

            @Override
            public void onError(final Call call, final IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
                upOver = 0;
            }
        });
    }

    /*
     * 个人展示的图片 视频，创建个人展示
     * */
    private void upPersonImage(String url) {

        // Creates a showcase photo record with a POST carrying the user id and the uploaded image
        // URL.
        String photoPersonal = "https://203.0.113.10:8080/ebaoan/personalphotos";
        Map<Object, Object> map = new HashMap<>();
        map.put("userid", mainId);
        map.put(PHOTO, url);//key值 等于 视频/图片上传的值
        OkHttpManager.getInstance().postJson(photoPersonal, map, new CallBackUTF8() {
            @Override
            public void onSuccess(final Response response, final String responseBody) {
                //{"code":200,"em":null,"msg":"成功","obj":null,"status":"200","success":true}
                AddAddressBean beans = GsonUtil.GsonToBean(responseBody, AddAddressBean.class);
                if (beans.getStatus().equals("200")) {//成功
                    // Pre-decrement means only the registration that brings the counter to zero
                    // ends the flow. Example: with upOver at 3, successes take it to 2, then 1,
                    // then 0, and that third success closes the screen or hands off to
                    // submitAuditInterface.
                    if (--upOver == 0) {//最后一张图片上传完成
                        mLoadingDialog.dismiss();
                        upOver = 0;
                        ZJToastUtil.showShort(beans.getMsg());
                        if (isMyResume) {//编辑的简历
                            submitAuditInterface();
                        } else {//个人信息
                            Intent intent = new Intent();
                            PersonalShowActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {//失败
                    ZJToastUtil.showShort(beans.getMsg());
                }
            }

            @Override
            public void onComplete(final String responseBody) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(responseBody);
                upOver = 0;
            }

            @Override
            public void onError(final Call call, final IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
                upOver = 0;
            }
        });
    }

    /*
     * 我的简历修改，提交后状态变成待审核
     * */
    private void submitAuditInterface() {

        // Without a user id there is no URL to build, so the method returns without a request and
        // the screen stays open.
        if (mainId == null) return;
        String url = "https://203.0.113.10:8080/ebaoan/permyresume/custom/" + mainId;
        Map<Object, Object> map = new HashMap<>();
        // Sends a PUT to this user's resume whose body holds only this status field, with the
        // value as a string.
        map.put("shstatus", "1");
        OkHttpManager.getInstance().putJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(final Response response, final String responseBody) {
                mLoadingDialog.dismiss();
                //{"em":null,"msg":"成功","obj":null,"success":true}
                HttpResBean bean = GsonUtil.GsonToBean(responseBody, HttpResBean.class);
                // On success, the screen returns RESULT_OK so the caller can reload, then closes.
                // On failure, the server message is shown and the screen stays open.
                if (bean.isSuccess()) {
                    Intent intent = new Intent();
                    PersonalShowActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ZJToastUtil.showShort(bean.getMsg());
                }
            }

            @Override
            public void onComplete(final String responseBody) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(responseBody);
                //展示已保存，返回后可在简历页再提交审核
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(final Call call, final IOException e) {
                mLoadingDialog.dismiss();
                ZJToastUtil.showShort(e.getMessage());
                // A network error also returns RESULT_OK and closes the screen after showing the
                // message.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    /*
     * 我的简历修改，提交后状态变成待审核简历不在继续上传视频
     * */
    private void submitAuditInterface2() {

        // Same resume status PUT as submitAuditInterface, but it never closes the screen. Success
        // posts PersonShowDeleteSuccess so subscribers refresh, and the complete and error
        // callbacks do nothing.
        if (mainId == null) return;
        String url = "https://203.0.113.10:8080/ebaoan/permyresume/custom/" + mainId;
        Map<Object, Object> map = new HashMap<>();
        map.put("shstatus", "1");
        OkHttpManager.getInstance().putJson(url, map, new CallBackUTF8() {
            @Override
            public void onSuccess(final Response response, final String responseBody) {
                mLoadingDialog.dismiss();
                //{"em":null,"msg":"成功","obj":null,"success":true}
                HttpResBean bean = GsonUtil.GsonToBean(responseBody, HttpResBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new PersonShowDeleteSuccess());//通知刷新
                } else {
                    ZJToastUtil.showShort(bean.getMsg());
                }
            }

            @Override
            public void onComplete(final String responseBody) {

            }

            @Override
            public void onError(final Call call, final IOException e) {

            }
        });
    }

    /**
     * User id from ARG_MAIN_ID. It may be null, in which case both resume status updates return
     * early.
     */
    private String mainId;
    /**
     * Existing showcase data from ARG_PERSONAL_SHOW. It is read again at submit time to decide
     * whether a new video is required.
     */
    private PersonalShowBean.ObjBean personalShowBeanObj;

    /**
     * Reads the three Intent extras and turns each server record into a LocalMedia tile whose path
     * is the server host joined with the stored media path.
     */
    private void initData() {
        Intent intent = getIntent();
        mainId = intent.getStringExtra(ARG_MAIN_ID);
        personalShowBeanObj = (PersonalShowBean.ObjBean) intent.getSerializableExtra(ARG_PERSONAL_SHOW);
        isMyResume = intent.getBooleanExtra(ARG_MY_RESUME, false);
        if (personalShowBeanObj != null) {
            List<PersonalShowBean.ObjBean.RecordsBean> records = personalShowBeanObj.getRecords();
            if (records != null && records.size() > 0) {
                for (int i = 0; i < records.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    PersonalShowBean.ObjBean.RecordsBean recordsBean = records.get(i);
                    String photo = recordsBean.getPhoto();//需要放显示的集合中
                    String video = recordsBean.getVideo();
                    // A record with an empty photo but a video goes to the video grid, records its
                    // id in videoUpDataId and reveals mTvVideoInfo. With several such records, the
                    // last one's id is kept. A record with neither photo nor video is skipped.
                    if (photo == null || "".equals(photo)) {//获得视频，展示视频
                        if (video != null && !"".equals(video)) {//有视屏，获得视频
                            videoUpDataId = recordsBean.getId();
                            mTvVideoInfo.setVisibility(View.VISIBLE);
                            media.setPath("https://203.0.113.10:8080" + video);
                            mediaVideoList.add(media);
                        }
                    } else {//有图片，获得图片
                        // A photo record goes to the photo grid with its record id stored in
                        // fileName, which the delete callback later reads.
                        String id = recordsBean.getId();
                        media.setPath("https://203.0.113.10:8080" + photo);
                        media.setFileName(id);//放删除的ID
                        mediaPicList.add(media);
                    }
                }
                // The grids are refreshed only when at least one record exists. Otherwise they
                // keep their empty initial state.
                mImageAdapter.setList(mediaPicList);
                mImageAdapter.notifyDataSetChanged();
                mVideoAdapter.setList(mediaVideoList);
                mVideoAdapter.notifyDataSetChanged();
            }
        }

    }

}
