/*
 * Sends share requests for local images and web links to WeChat (chat or timeline), Weibo and QQ
 * through one lazily created singleton. A caller first gets the instance with getInstance, which
 * also records the current Activity in a weak reference, then calls shareImage or shareUrl. Each
 * of these creates only the SDK client that the chosen ShareType needs and passes the work to a
 * builder for that platform. The WeChat and QQ clients are built from the application context,
 * while the Weibo handler and the QQ share calls use the recorded Activity. clear drops the
 * Activity and all three clients, so the next share recreates them.
 */
package com.evvenor.anshengxinda.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.evvenor.anshengxinda.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

public class ShareUtils {

	/**
	 * 分享类型
	 */
	public enum ShareType {
		WEICHAT, // 微信
		WEICHAT_GROUP, // 朋友圈
		WEIBO, // 微博
		QQ; // qq

		/**
		 * Maps a list position to a platform: 0 to WEICHAT, 1 to WEICHAT_GROUP, 2 to WEIBO, 3 to
		 * QQ; any other value, such as 7 or -1, matches no case and keeps the WEICHAT default.
		 */
		public static ShareType parse(int position) {
			ShareType shareType = WEICHAT;
			switch (position) {
				case 0:
					shareType = WEICHAT;
					break;
				case 1:
					shareType = WEICHAT_GROUP;
					break;
				case 2:
					shareType = WEIBO;
					break;
				case 3:
					shareType = QQ;
					break;
			}
			return shareType;
		}
	}

	/**
	 * Static and replaced on every getInstance call, so the Weibo and QQ paths act on the Activity
	 * passed most recently; it is weak so the singleton does not keep that Activity alive.
	 */
	private static WeakReference<Activity> weakReference;
	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile ShareUtils instance = null;

	private Context mContext;
	private IWXAPI mIwxapi;// 微信
	private Tencent mTencent;// qq
	private WbShareHandler mWeiBoShareHandler;// 微博
	private final static String SHARE_TITLE = "集合号——就是好生活";// 分享的标题
	private final static String SHARE_APP_NAME = "集合号";// 分享的应用名
	private final static String SHARE_CONTENT = "聚英问鼎新财富";// 分享的内容

	/**
	 * 缩放后的图片Size
	 */
	private static final int THUMB_SIZE = 80;
	private IUiListener mQQShareListener;

	/**
	 * Nulling the clients makes the init methods build fresh ones on the next share; this matters
	 * for the Weibo handler, which is bound to the Activity that was current when it was created.
	 */
	public void clear() {
		if (weakReference != null) {
		    weakReference.get();
			weakReference = null;
		}
		mWeiBoShareHandler = null;
		mIwxapi = null;
		mTencent = null;
	}

	private ShareUtils(Context context) {
		// Only the application context is kept, so the long-lived singleton holds no strong
		// reference to an Activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Only the context given on the first call becomes mContext; later calls just refresh the
	 * Activity reference.
	 */
	public static ShareUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (ShareUtils.class) {
				if (instance == null) {
					instance = new ShareUtils(context);
				}
			}
		}
		// The cast requires the context to be an Activity; any other context throws
		// ClassCastException.
		weakReference = new WeakReference<Activity>((Activity) context);
		return instance;

	}

	public void setmQQShareListener(IUiListener shareListener) {
		mQQShareListener = shareListener;
	}

	public WbShareHandler getWbShareHandler() {
		return mWeiBoShareHandler;
	}

	/** 初始化微信api */
	private void initWXAPI() {
		if (mIwxapi == null) {
			// Each init method creates its client once and reuses it until clear resets the field.
			mIwxapi = WXAPIFactory.createWXAPI(mContext, GlobalConstants.WX_APPID);
			mIwxapi.registerApp(GlobalConstants.WX_APPID);
		}
	}

	/** 初始化微博 */
	private void initWeiBoAPI() {
		if (mWeiBoShareHandler == null) {
			// The handler takes the Activity at creation time, and shares started later from
			// another Activity keep using it until clear is called.
			mWeiBoShareHandler = new WbShareHandler(weakReference.get());
			mWeiBoShareHandler.registerApp();
			mWeiBoShareHandler.setProgressColor(0xff33b5e5);
		}
	}

	/** 注册到qq */
	private void initQQAPI() {
		if (mTencent == null) {
			mTencent = Tencent.createInstance(GlobalConstants.QQ_APP_ID, mContext);
		}
	}

	/**
	 * 分享图片
	 * 
	 * @param url
	 */
	public void shareImage(String url, final ShareType type) {
		// An empty string shows a toast and shares nothing; a null url throws NullPointerException
		// here.
		if (url.length() > 0) {
			// Both WeChat types use one client and differ only in the scene chosen later.
			switch (type) {
			case WEICHAT:
			case WEICHAT_GROUP:
				initWXAPI();
				shareWXLocalImage(url, type);// 微信
				break;
			case WEIBO:
				initWeiBoAPI();
				shareWeiBoImage(url);// 微博
				break;
			case QQ:
				initQQAPI();
				shareQQ(url, mQQShareListener);// qq
				break;
			default:
				break;
			}
		} else {
			ZJToastUtil.showShort("没有要分享的图片");
		}
	}

	/**
	 * 分享url
	 * 
	 * @param url
	 */
	public void shareUrl(String url, final ShareType type) {
		if (url.length() > 0) {
			switch (type) {
			case WEICHAT:
			case WEICHAT_GROUP:
				initWXAPI();
				shareWXUrl(url, type);// 微信
				break;
			case WEIBO:
				initWeiBoAPI();
				shareWeiBoWeb(url);// 微博
				break;
			case QQ:
				initQQAPI();
				shareQQUrl(url, mQQShareListener);// qq
				break;
			default:
				break;
			}
		} else {
			ZJToastUtil.showShort("没有要分享的图片");
		}
	}

	/**
	 * 微信分享本地图片
	 * 
	 * @param path
	 * @param type
	 */
	private void shareWXLocalImage(String path, final ShareType type) {
		if (mIwxapi.isWXAppInstalled()) {
			WXImageObject imageObject = new WXImageObject();
			imageObject.setImagePath(path);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObject;

			// The image is decoded in full only to make the preview; if decoding fails, the method
			// returns without sending anything or telling the user.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if(bitmap == null){
				return;
			}
			// The thumbnail is forced to 80 by 80 pixels, so non-square images are stretched; the
			// full bitmap is recycled straight away because only the thumbnail is used.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
			bitmap.recycle();
			msg.thumbData = MyUtil.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			// WEICHAT sends to a chat session; any other type that reaches here posts to the
			// timeline.
			if (type == ShareType.WEICHAT) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			mIwxapi.sendReq(req);
		} else {
			ZJToastUtil.showShort("请查看是否安装微信！");
		}
	}

	/**
	 * 微信分享链接
	 * 
	 * @param url
	 * @param type
	 */
	private void shareWXUrl(String url, final ShareType type) {
		if (mIwxapi.isWXAppInstalled()) {
			// 创建多媒体对象
			WXWebpageObject webpageObject = new WXWebpageObject();
			// 设置需要分享的URL
			webpageObject.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpageObject);
			msg.title = SHARE_TITLE;
			msg.description = SHARE_CONTENT;

			// The link preview always uses the launcher icon.
			Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
			// 设置缩略图
			msg.thumbData = MyUtil.bmpToByteArray(thumb, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The prefix already holds a timestamp and buildTransaction appends another, giving
			// the current millis, then "webUrl", then the millis again.
			req.transaction = buildTransaction(System.currentTimeMillis() + "webUrl");
			req.message = msg;
			if (type == ShareType.WEICHAT) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			mIwxapi.sendReq(req);
		} else {
			ZJToastUtil.showShort("请查看是否安装微信！");
		}
	}

	/**
	 * 微博分享链接
	 * 
	 * @param url
	 */
	private void shareWeiBoWeb(String url) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
		WebpageObject mediaObject = getWebpageObj(url);
		weiboMessage.mediaObject = mediaObject;

		TextObject textObject = new TextObject();
		textObject.text = SHARE_TITLE;
		weiboMessage.textObject = textObject;

		// Once the Activity has been collected or cleared, the message is dropped without notice.
		if (weakReference.get() != null) {
			mWeiBoShareHandler.shareMessage(weiboMessage, false);
		}
	}

	/**
	 * 微博分享图片
	 * 
	 * @param path
	 */
	private void shareWeiBoImage(String path) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
		weiboMessage.mediaObject = getImageObj(path);
		// getImageObj returns null when the file cannot be decoded, and the share is abandoned
		// silently.
		if (weiboMessage.mediaObject == null) {
			return;
		}

		TextObject textObject = new TextObject();
		textObject.text = "集合号";
		weiboMessage.textObject = textObject;

		if (weakReference.get() != null) {
			mWeiBoShareHandler.shareMessage(weiboMessage, false);
		}
	}

	/**
	 * 微博分享url
	 * 
	 * @param actionUrl
	 * @return
	 */
	private WebpageObject getWebpageObj(String actionUrl) {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = SHARE_TITLE;
		mediaObject.description = SHARE_CONTENT;

		// 设置缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
		mediaObject.setThumbImage(bitmap);
		mediaObject.actionUrl = actionUrl;
		mediaObject.defaultText = "集合号";
		return mediaObject;
	}

	/** qq分享图片 */
	private void shareQQ(String url, IUiListener listener) {
		if (isQQClientAvailable(mContext)) {
			final Bundle params = new Bundle();
			// Only the request type and the local image path are set; the listener registered
			// through setmQQShareListener, which may still be null, receives the QQ result.
			shareQQOnlyImage(params, url);
			if (weakReference.get() != null) {
				mTencent.shareToQQ(weakReference.get(), params, listener);
			}
		} else {
			ZJToastUtil.showShort("请检查是否安装最新版QQ！");
		}
	}

	/**
	 * qq分享链接
	 * 
	 * @param url
	 * @param listener
	 */
	private void shareQQUrl(String url, IUiListener listener) {
		if (isQQClientAvailable(mContext)) {
			final Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("targetUrl", url);
			params.putString("title", SHARE_TITLE);
			params.putString("summary", SHARE_CONTENT);
			// The image entry is set to the shared directory from GlobalConstants, the same
			// directory saveImage writes into.
			params.putString("imageLocalUrl", GlobalConstants.SHARE_DIR);
			params.putString("appName", SHARE_APP_NAME);
			if (weakReference.get() != null) {
				mTencent.shareToQQ(weakReference.get(), params, listener);
			}
		} else {
			ZJToastUtil.showShort("请检查是否安装最新版QQ！");
		}
	}

	/**
	 * 将bitmap转换成base64字符串
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String convertIconToString(Bitmap bitmap) {
		// PNG is lossless, so the quality argument has no effect and the Base64 text grows with
		// the pixel count.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 参数100表示不压缩
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}

	/**
	 * 仅仅分享图片
	 * 
	 * @param param
	 */
	private void shareQQOnlyImage(Bundle param, String url) {
		param.putInt("req_type", 5);
		param.putString("imageLocalUrl", url);
	}

	/**
	 * 分享链接
	 * 
	 * @param param
	 */
	private void shareQQLink(Bundle param) {
		final String url = "http://blog.example/article/list/1";
		final String locUrl = "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif";
		param.putInt("req_type", 1);// 分享的类型,图文分享(普通分享) ;
		param.putString("targetUrl", url); // 要分享的链接
		param.putString("title", SHARE_TITLE);// 分享标题
		param.putString("summary", SHARE_CONTENT);// 分享的消息摘要
		param.putString("imageUrl", locUrl);// 分享的图片链接
		param.putString("appName", "集合号");// 分享的应用名
	}

	/**
	 * 生成事务标识
	 * 
	 * @param type
	 *            标识前缀
	 * @return
	 */
	private String buildTransaction(final String type) {
		// A null prefix gives just the current millis; "img" gives "img" followed by the millis,
		// so two requests in the same millisecond get the same transaction.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * 根据路径获取微博图片
	 * 
	 * @param srcPath
	 * @return
	 */
	private ImageObject getImageObj(String srcPath) {
		ImageObject imageObject = new ImageObject();

		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		// The first decode only fills outWidth and outHeight without allocating pixels; clearing
		// the flag makes the second decode load the image.
		BitmapFactory.decodeFile(srcPath, newOpts);
		newOpts.inJustDecodeBounds = false;
		double h = newOpts.outHeight;

		// Height over width: for a 1000 by 2000 image, scalc is 2.0 and the share bitmap below
		// becomes 500 by 1000.
		float scalc = (float) (h * 1.0) / newOpts.outWidth;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		if (bitmap == null) {
			return null;
		}
		// The thumbnail ignores the aspect ratio, while the share bitmap keeps it at a fixed width
		// of 500.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);

		Bitmap shareBmp = Bitmap.createScaledBitmap(bitmap, 500, (int) (scalc * 500f), true);
		bitmap.recycle();

		imageObject.identify = Utility.generateGUID();
		imageObject.setThumbImage(thumbBmp);// 设置缩略图
		imageObject.setImageObject(shareBmp);
		return imageObject;
	}

	/**
	 * 判断qq是否可用
	 * 
	 * @param context
	 * @return
	 */
	private boolean isQQClientAvailable(Context context) {
		// Scans every installed package for the QQ client.
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				// Every installed package is scanned, and only an exact package name match counts
				// as QQ being available.
				if (pn.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 保存图片
	 * 
	 * @param filePath
	 * @return
	 */
	public String saveImage(String filePath) {
		// 文件名作为存储本地图片的名字
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
		// The name after the last slash is reused, so "/a/b/pic.jpg" gives "pic.jpg"; a path with
		// no slash is used whole because lastIndexOf returns -1.
		String outName = "";
		try {
			// When the directory cannot be created, the result stays the empty string.
			boolean hasFilePath = FileUtils.createFiles(GlobalConstants.SHARE_DIR);
			if (hasFilePath) {
				outName = GlobalConstants.SHARE_DIR + File.separatorChar + fileName;
				FileOutputStream fos = new FileOutputStream(outName);
				// The file is re-encoded as PNG at full quality whatever its extension was.
				Bitmap bmp = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				bmp.recycle();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any exception is printed, and the path assigned up to that point is returned.
		return outName;
	}
}
