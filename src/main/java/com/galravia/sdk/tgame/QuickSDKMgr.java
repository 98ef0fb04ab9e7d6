/*
 * Connects a Unity game to a channel SDK. Unity calls the public methods, which move onto the
 * stored Handler or the activity's UI thread before calling Sdk, User, Payment or Extend. SDK
 * results come back through notifiers registered in init and reach the GameManager object through
 * UnityPlayer.UnitySendMessage, with fields joined by "#_&_#" and led by YES, NO or CANCEL. init
 * must run first, because every other method uses the Handler and Activity it stores, and
 * onDestroy clears the activity again. The class also reports device details as JSON and schedules
 * local notifications through AlarmManager, using ids offset by NOTIFY_CODE_START as request codes
 * and preference names.
 */
package com.galravia.sdk.tgame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.galravia.sdk.mobile.MobileInfo;
import com.galravia.sdk.mobile.Notify;
import com.galravia.sdk.mobile.NotifyContainer;
import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;
import com.skymoonsuc.BaseCallBack;
import com.skymoonsuc.Extend;
import com.skymoonsuc.Payment;
import com.skymoonsuc.Platform;
import com.skymoonsuc.Sdk;
import com.skymoonsuc.User;
import com.skymoonsuc.entity.GameRoleInfo;
import com.skymoonsuc.entity.OrderInfo;
import com.skymoonsuc.entity.UserInfo;
import com.skymoonsuc.notifier.ExitNotifier;
import com.skymoonsuc.notifier.InitNotifier;
import com.skymoonsuc.notifier.LoginNotifier;
import com.skymoonsuc.notifier.LogoutNotifier;
import com.skymoonsuc.notifier.PayNotifier;
import com.skymoonsuc.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QuickSDKMgr {

	/**
	 * Name prefix of the SharedPreferences files written by SetNotifyAppearance, which appends the
	 * offset notify id, so id 2 gives "DailyNotify_12".
	 */
	public static final String PREFS_NAME = "DailyNotify_";	
	public static final String PREFS_NAME_0 = PREFS_NAME + "0";
	public static final String PREFS_NAME_1 = PREFS_NAME + "1";
	public static final String PREFS_NAME_2 = PREFS_NAME + "2";
	
	final String TAG = "QuickSDK_Manager";
	
	/**
	 * Created lazily by Instance on its first call and kept for the life of the process.
	 */
	private static QuickSDKMgr mInstance = null;
	private Activity mActivity = null;
	/**
	 * Set by init; onLogin, onLogout, exit, pay and callFunction post their SDK calls to it, and a
	 * failed login posts its Unity message through it.
	 */
	private Handler mHandler;
	/**
	 * 接收Zalo登录成功广播，转发给Unity
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards the extras to Unity's OnZaloLoginResult as five "#_&_#"-joined fields: app
			// id, secret, code, then uid twice; a missing extra is concatenated as the text
			// "null".
			String appId = intent.getStringExtra("app_id");
			String appSecret = intent.getStringExtra("app_secret");
			String code = intent.getStringExtra("code");
			String uid = intent.getStringExtra("uid");
			Log.i(TAG, "login zalo info => appid:" + appId + "fromuid:" + uid + "touid:" + uid);
			UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, "OnZaloLoginResult",
					appId + "#_&_#" + appSecret + "#_&_#" + code + "#_&_#" + uid + "#_&_#" + uid);
		}
	};
	/**
	 * Unity GameObject that receives every UnitySendMessage from this class.
	 */
	private String CALLBACK_GAMEOBJECT_NAME 	= "GameManager";
	public final String CALLBACK_INIT    		= "OnInitResult";
	public final String CALLBACK_LOGIN    		= "OnLoginResult";
	public final String CALLBACK_LOGOUT   		= "OnLogout";
	public final String CALLBACK_SWITCH_ACCOUNT = "OnSwitchAccount";
	public final String CALLBACK_PAY	    	= "OnPayResult";
	public final String CALLBACK_VERIFY  		= "OnVerifyNameResult";//二次实名验证回调
	
	
	/**
	 * Passed to Sdk init and to the customer-service bean; init replaces both values when the
	 * xianxing_flag string resource is "true".
	 */
	private String mProductCode			= "YOUR_PRODUCT_CODE";
	private String mProductKey			= "YOUR_PRODUCT_KEY";
	
	/**
	 * Written only by the init notifier: true after the SDK reports success, false after a
	 * failure.
	 */
	private boolean mIsInited = false;
	private boolean mIsPlayedVideo = false;

	/**
	 * Added to every notification id so it can serve as an alarm request code and a preference
	 * name suffix, e.g. id 0 becomes 10.
	 */
	private final int NOTIFY_CODE_START = 10;

	public boolean IsInited(){
		return mIsInited;
	}
	
	public static QuickSDKMgr Instance(){
		if (mInstance == null) {
			mInstance = new QuickSDKMgr();
		}
		return mInstance;
	}
	
	public void init(Handler handler, Activity activity){
		mHandler = handler;
		mActivity = activity;
		
		// The notifiers and the login receiver are registered before the SDK init is queued, so
		// the init result already has a listener when it arrives.
		setInitNotifier();
		setLoginNotifier();
		setLogoutNotifier();
		setSwitchAccountNotifier();
		setPayNotifier();
		setExitNotifier();

		setZaloShareNotifier();

		//only support landscape.
		Platform.getInstance().setIsLandScape(true);

		// Looks the resource up by name through CPResourceUtil; only the exact text "true"
		// switches to the alternate code and key.
		String isXianXing = mActivity.getResources().getString(CPResourceUtil.getStringId(mActivity, "xianxing_flag"));
		if (isXianXing.equals("true")) {
			mProductCode = "YOUR_XIANXING_PRODUCT_CODE";
			mProductKey = "YOUR_XIANXING_PRODUCT_KEY";
		}
		Log.e(TAG, "初始化DoInitSDK==" + mProductCode);
		// The SDK init runs on the UI thread and returns nothing here; its outcome arrives later
		// through the init notifier as OnInitResult.
		this.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Sdk.getInstance().init(mActivity, mProductCode, mProductKey);
			}
		});		
	}
	
    /**
     * Repeats the SDK init with the code and key chosen by init, for example after OnInitResult
     * reported NO; init must have run first to set mActivity.
     */
    public void reInitSDK() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().init(mActivity, mProductCode, mProductKey);
            }
        });
    }
    
	public void VerifyRealName() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105: 实名验证功能
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(mActivity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // Only the first returned value is forwarded as OnVerifyNameResult; an
                            // empty result, a failure or an unsupported function sends nothing to
                            // Unity.
                            if (objects != null && objects.length > 0) {
                                Log.d(TAG, "==========" + objects[0].toString());
                                sendCallback(CALLBACK_VERIFY, objects[0].toString());
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                        }
                    });
                }
            }
        });
    }
	/**
	 * Every JSON key is required: a missing key or bad JSON throws, is only printed, and skips the
	 * SDK call because that call is the last step. A type of 1 passes true to the SDK, any other
	 * value false.
	 */
	public void setGameRoleInfo(String param) {
	    GameRoleInfo gameRole = new GameRoleInfo();
	    try {
	        JSONObject object = new JSONObject(param);
	        gameRole.setServerName(object.getString("serverName"));
	        gameRole.setServerID(object.getString("serverID"));
	        gameRole.setGameRoleName(object.getString("roleName"));
	        gameRole.setGameRoleID(object.getString("roleID"));
	        gameRole.setGameBalance(object.getString("gameRoleBalance"));
	        gameRole.setGameUserLevel(object.getString("roleLevel"));
	        gameRole.setVipLevel(object.getString("vip"));
	        gameRole.setPartyName(object.getString("partyName"));
	        gameRole.setRoleCreateTime(object.getString("createTime"));
	        User.getInstance().setGameRoleInfo(mActivity, gameRole, object.getInt("type") == 1);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	/**
	 * Single path for all results sent to Unity; a null message, as the logout notifier sends,
	 * becomes an empty string.
	 */
	public void sendCallback(String method_name, String message){
        if (message == null) {
            message = "";
        }
		UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, method_name, message);
	}
	/**
	 * 传递参数到渠道，显示客服中心
	 * 
	 * @param uid 登录后的渠道用户id
	 * @param channelUsername 登录后的渠道用户名
	 * @param gameRoleBalance 当前游戏角色所拥有金额或点卷（钻石）余额
	 * @param roleId 当前游戏角色id
	 * @param roleName 当前游戏角色名
	 * @param partyName 当前游戏角色所属帮派
	 * @param serverName 当前游戏角色所属区服名
	 * @param vipLevel 当前游戏角色vip等级
	 */
	public void showCustomerService(String uid, String channelUsername, String gameRoleBalance,
			String roleId, String roleName, String partyName, String serverName, String vipLevel) {
		Log.i(TAG, "QickSDKMgr:showCustomerService()");
		// The bean is filled on the calling thread and captured as final for the UI-thread
		// runnable; its product code is whichever one init chose.
		final CustomServiceBean customService = new CustomServiceBean();
		customService.setUid(uid);
		customService.setUsername(channelUsername);
		customService.setRoleBalance(gameRoleBalance);
		customService.setRoleId(roleId);
		customService.setRoleName(roleName);
		customService.setRolePartyName(partyName);
		customService.setRoleServerName(serverName);
		customService.setProductCode(mProductCode);
		customService.setVipLevel(vipLevel);
		
		// The Thread is only handed over as a Runnable and never started, so run executes on the
		// UI thread; super.run adds nothing because the Thread has no target.
		mActivity.runOnUiThread(new Thread() {
			@Override
			public void run() {
				super.run();
				QKCustomService.getInstance().showCustomService(mActivity, customService);
			}
		});
	}
	/**************************************************************************************************************************************
     * setInitNotifier 初始化结果回调
     **************************************************************************************************************************************/
	private void setInitNotifier() {
		Platform.getInstance().setInitNotifier(new InitNotifier(){
            /**
             * SDK初始化成功回调
             */
			@Override
			public void onSuccess() {
				Log.d(TAG, "init success");
				mIsInited = true;
				// Unity receives "YES" on success and "NO#_&_#<error>" on failure.
				sendCallback(CALLBACK_INIT, "YES");
			}

            /**
             * SDK初始化失败回调
             */
			@Override
			public void onFailed(String error, String msg) {
				Log.d(TAG, "init failed:" + error);
				mIsInited = false;
				String info = "NO#_&_#" + error;
				sendCallback(CALLBACK_INIT, info);
			}
			
		});
	}
	
    /**************************************************************************************************************************************
     * setLoginNotifier 触发条件:
     * 		1，初始化成功后，游戏调用登录接口
     **************************************************************************************************************************************/
	private void setLoginNotifier() {
		Platform.getInstance().setLoginNotifier(new LoginNotifier() {

            /**
             * 登陆成功回调，游戏需要拿到此时返回的token值，并与自己的账号绑定
             */
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d(TAG, "login onSuccess");
				// A null userInfo sends nothing to Unity.
				if (userInfo != null) {
					Log.d(TAG, "uid:"
							+ userInfo.getUID() + " name:"
							+ userInfo.getUserName());
					
					Log.d(TAG, "SDK登录成功." + userInfo.getUID());
					// Example message: "YES#_&_#<token>#_&_#<uid>#_&_#<name>". The real-name check
					// starts right after, so an OnVerifyNameResult can follow OnLoginResult.
					String info = "YES#_&_#" + userInfo.getToken() + "#_&_#" 
							    + userInfo.getUID() + "#_&_#" + userInfo.getUserName();
					sendCallback(CALLBACK_LOGIN, info);
					VerifyRealName();
				}
				
			}

            /**
             * 登录取消
             */
			@Override
			public void onCancel() {
				Log.d(TAG, "login onCancel");
				sendCallback(CALLBACK_LOGIN, "CANCEL");
			}

            /**
             * 登录失败
             */
			@Override
			public void onFailed(String error, String msg) {
				Log.d(TAG, "login failed:" + error);
				// Unlike success and cancel, the failure message goes through the stored Handler
				// before it reaches Unity.
				mHandler.post( new Runnable(){
					@Override
					public void run() {
						Log.d(TAG, "SDK登录失败. msg:" + error);
						String info = "NO#_&_#" + error;
						sendCallback(CALLBACK_LOGIN, info);
					}
				});
			}
		});
		
	}

    /**************************************************************************************************************************************
     * setLogoutNotifier 触发条件:
     *  		1，初始化成功
     *       	2，调用login成功，获取用户信息之后
     **************************************************************************************************************************************/
	private void setLogoutNotifier() {
		Platform.getInstance().setLogoutNotifier( new LogoutNotifier(){

            /**
             * logout后的回调，游戏接到此回调后应该显示游戏的登录界面，用户可以再进行登录游戏
             */
			@Override
			public void onSuccess() {
				Log.d(TAG, "SDK 切换账号 登出. game need to logout");
				// OnLogout gets an empty message; a logout failure sends nothing to Unity.
				sendCallback(CALLBACK_LOGOUT, null);
			}

            /**
             * logout失败回调
             */
			@Override
			public void onFailed(String error, String msg) {
				Log.d(TAG, "SDK 切换账号 登出失败");
			}
			
		});
	}

    /**************************************************************************************************************************************
     * setSwitchAccountNotifier 触发条件:
     * 		1，初始化成功
     *       	2，调用login成功，获取用户信息之后
     **************************************************************************************************************************************/
	private void setSwitchAccountNotifier() {
		Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier(){

            /**
             * 登陆成功回调，游戏需要拿到此时返回的token值，并与自己的账号绑定
             */
			@Override
			public void onSuccess(UserInfo userInfo) {
				// The fields are uid then token, the reverse of the order in the login message;
				// cancel and failure send nothing to Unity.
				sendCallback(CALLBACK_SWITCH_ACCOUNT, userInfo.getUID() + "#_&_#" + userInfo.getToken());
			}


			/**
			 * 登录取消
			 */
			@Override
			public void onCancel() {
			}


			/**
			 * 登录失败
			 */
			@Override
			public void onFailed(String error, String msg) {
			}
			
		});
		
	}
	
    /**************************************************************************************************************************************
     * setPayNotifier 触发条件:
     * 		1，用户登录成功后，调用Pay进行充值
     **************************************************************************************************************************************/
	private void setPayNotifier() {
		Platform.getInstance().setPayNotifier(new PayNotifier(){

            /**
             * 充值成功回调
             */
			@Override
			public void onSuccess(String channelOrderId, String cpOrderId, String extra) {
				Log.d(TAG, "支付成功. cp order id:" + cpOrderId);
				// Unity gets only the game's own order id, e.g. "YES#_&_#<cpOrderId>"; the channel
				// order id and extra are not forwarded.
				String info = "YES#_&_#" + cpOrderId;
				sendCallback(CALLBACK_PAY, info);
			}

            /**
             * 充值取消回调
             */
			@Override
			public void onCancel(String orderID) {
				Log.e(TAG, "支付取消. orderID:" + orderID);
				sendCallback(CALLBACK_PAY, "CANCEL");
			}

            /**
             * 充值失败回调
             */
			@Override
			public void onFailed(String orderID, String msg, String trace) {
				Log.e(TAG, "支付失败. orderID:" + orderID + ";msg:" + msg);
				// Failure message is "NO#_&_#<orderID>#_&_#<msg>"; the trace is not forwarded.
				String info = "NO#_&_#" + orderID+"#_&_#" + msg;
				sendCallback(CALLBACK_PAY, info);
			}
			
		});
	}
	
	private void setExitNotifier(){
		Platform.getInstance().setExitNotifier(new ExitNotifier(){

			@Override
			public void onSuccess() {
				// Both exit paths end here once the SDK reports success; a failed exit leaves the
				// game running.
				mActivity.finish();
			}

			@Override
			public void onFailed(String error, String msg) {
				
			}
			
		});
		
	}
	
	/**
	 * 注册接收quicksdk发送的Zalo登录广播
	 */
	private void setZaloShareNotifier(){
		
		Log.i(TAG, "setZaloShareNotifier");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.quicksdk.htc.zalo.share.LOGINSUCCESS"); //只有持有相同的action的接受者才能接收此广播
		// From API 33 a receiver flag is required; RECEIVER_NOT_EXPORTED accepts the broadcast
		// only from senders in this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mActivity.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mActivity.registerReceiver(myReceiver, intentFilter);
		}
	}
	
	/**
	 * quicksdk的界面onDestory时调用退出函数
	 */
	public void onDestroy(Activity activity) {
		Sdk.getInstance().onDestroy(activity);
		QKCustomService.getInstance().onDestroy(activity);
		// After an earlier onDestroy mActivity is null, so a second call skips unregistering
		// instead of unregistering the same receiver twice.
		if (mActivity != null) {
			mActivity.unregisterReceiver(myReceiver);
		}
		// From here on, every method that uses mActivity needs init to run again.
		mActivity = null;
		Log.d(TAG, "Quick SDK onDestroy");	
	}
	
	/**
	 * 调出登录窗口
	 */
	public void onLogin() {
		// The login result arrives through the login notifier, not from this method.
		mHandler.post( new Runnable(){	
			@Override
			public void run() {
				User.getInstance().login(mActivity);
			}	
		});
	}
	
	/**
	 * 调出退出界面
	 */
	public void exit(String okStr, String cancelStr, String titleStr,
			String msg) {
		Log.i(TAG,"退出进入");
		mHandler.post( new Runnable(){
			@Override
			public void run() {
				// When the SDK shows its own exit dialog it is called directly; otherwise the
				// game's texts build a local dialog.
				if(Platform.getInstance().isShowExitDialog()){
					Log.i("Unity","quick的退出");
					Sdk.getInstance().exit(mActivity);
				}else{
					Log.i("Unity","自定义的退出");
					exitWithInfo(okStr, cancelStr, titleStr, msg);
				}
				
			}
		});
	}
	public void exitWithInfo(String okStr, String cancelStr, String titleStr,
			String msg) {
		// The dialog is built and shown on the caller's thread, which exit provides through the
		// Handler; OK starts the SDK exit and Cancel only closes the dialog.
		AlertDialog.Builder builder= new AlertDialog.Builder(mActivity);
		builder.setTitle(titleStr);
		builder.setMessage(msg);
		builder.setPositiveButton(okStr, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Sdk.getInstance().exit(mActivity);
			}
		});
		builder.setNegativeButton(cancelStr, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				
			}
		});
		builder.create().show();
	}
	
	/**
	 * 登出
	 */
	public void onLogout(){
		mHandler.post( new Runnable(){	
			@Override
			public void run() {
				User.getInstance().logout(mActivity);
			}	
		});
	}
	
	/**
	 * 退出游戏
	 */
	public void onQuit() {
		// Finishes the activity directly, bypassing the SDK exit and any dialog.
		mActivity.finish();
	}
	/**
	 * 支付
	 */
	public void pay(String param) {
		// Parsing and the SDK call run on the Handler; the outcome reaches Unity through the pay
		// notifier, or as the NO message below when the JSON can't be read.
		mHandler.post( new Runnable(){	
			@Override
			public void run() {
			    try{
			        JSONObject object = new JSONObject(param);
	                GameRoleInfo gameRole = new GameRoleInfo();
	                gameRole.setServerID(object.getString("serverID"));
	                gameRole.setServerName(object.getString("serverName"));
                    gameRole.setGameRoleName(object.getString("roleName"));
	                gameRole.setGameRoleID(object.getString("roleID"));
	                gameRole.setGameBalance(object.getString("gameRoleBalance"));
	                gameRole.setGameUserLevel(object.getString("roleLevel"));
	                gameRole.setVipLevel(object.getString("vip"));
	                gameRole.setPartyName(object.getString("partyName"));
	                
	                Log.d(TAG, gameRole.getServerName() + "_" 
	                        + gameRole.getGameRoleName() + "_" 
	                        + gameRole.getGameRoleID() + "_" 
	                        + gameRole.getGameBalance() + "_" 
	                        + gameRole.getGameRoleLevel() + "_" 
	                        + gameRole.getVipLevel() + "_" 
	                        + gameRole.getPartyName());
	                
	                OrderInfo order = new OrderInfo();
	                order.setCpOrderID(object.getString("cpOrderID"));
	                order.setGoodsName(object.getString("productName"));
	                order.setGoodsDesc(object.getString("productDesc"));
	                order.setCount(1);
	                // price arrives in hundredths and is divided by 100, so 600 becomes 6.0 and
	                // 599 becomes 5.99; with the count fixed at 1, the amount equals the price.
	                order.setPrice(object.getDouble("price") / 100);
	                order.setAmount(object.getDouble("price") / 100);
	                order.setGoodsID(object.getString("productID"));
	                order.setCallbackUrl(object.getString("callbackUrl"));
	                order.setExtrasParams(object.getString("extraParams"));
	                order.setQuantifier(object.getString("currency"));
	                
	                Log.d(TAG, order.getCpOrderID() + "_"
	                        + order.getGoodsName() + "_"
	                        + order.getGoodsName() + "_"
	                        + order.getGoodsDesc() + "_" 
	                        + order.getCount() + "_" 
	                        + order.getPrice() + "_"
	                        + order.getAmount() + "_"
	                        + order.getGoodsID() + "_"
	                        + order.getCallbackUrl() + "_"
	                        + order.getExtrasParams());
	                Payment.getInstance().pay(mActivity, order, gameRole);
				} catch (Exception e) {
				    e.printStackTrace();
				    // An order that can't be read fails with no order id and the reason.
				    sendCallback(CALLBACK_PAY, "NO#_&_#" + "#_&_#" + e.getMessage());
				}
			}	
		});
	}
	
	/**
	 * 获取渠道类型
	 */
	public int getChannelType(){
		return  Extend.getInstance().getChannelType();
	}
	
	/**
	 * 是否存在该功能
	 * @param functionCode
	 */
	public boolean isFunctionSupported(int functionCode){
		return Extend.getInstance().isFunctionSupported(functionCode);
	}
	
	/**
	 * 设置额外扩展功能
	 * @param type
	 */
	public String callFunction(final int type){
		// Returns "YES" at once, before the posted call runs, so the string never reflects the
		// call's outcome.
		mHandler.post( new Runnable(){
			@Override
			public void run() {
				Extend.getInstance().callFunction(mActivity,type);
			}
		});
		return "YES";
	}
	
	/**
	 * 判断是否登录
	 */
	public boolean isLogin(){
		// Runs on the caller's thread, without the Handler.
		return User.getInstance().isLogin(mActivity);
	}
	
	/**
	 * Fills MobileInfo with model, screen and CPU data and returns it as JSON; an empty or null
	 * result is only logged and still returned.
	 */
	public String getMobileInfo(){
		MobileInfo info = new MobileInfo();
		getMobileModel(info);
		getResolution(info);		
		getCpuInfo(info);
		
		String jsonStr = Tools.parseObjToJson(info);
		if(jsonStr == "" || jsonStr == null){
			Log.d(TAG,"空");
		}
		return jsonStr;
	}
	
	private void getMobileModel(MobileInfo info){
		
        info.MobileBrand = Build.BRAND;
        info.MobileModel = Build.MODEL;
        info.OSVesion = Build.VERSION.RELEASE;
        long m = System.currentTimeMillis(); 
        Random r = new Random();
        // Current time in milliseconds plus two random values, each from 0 to 99999, so 1000 + 5 +
        // 7 gives "1012" and the value changes on every call.
        info.UUID = String.valueOf((m + r.nextInt(100000)) + r.nextInt(100000));
        
	}
	
	private void getResolution(MobileInfo info){
		
		// Metrics of the default display at call time; density is the scale factor relative to the
		// baseline, not dots per inch.
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);	
		info.ScreenDpi = dm.density;
		info.ScreenW = dm.widthPixels;
		info.ScreenH = dm.heightPixels;
	}
	
	private void getCpuInfo(MobileInfo info){
		
        // Reads only the first two lines of /proc/cpuinfo: the model from the tokens after the
        // second one on line one, the frequency from the third token on line two.
        String path = "/proc/cpuinfo";  
        String line = "";  
        String[] cpuInfo = {"", ""};  //1-cpu型号  //2-cpu频率
        String[] fields;  
        
        try {  
            FileReader fr = new FileReader(path);  
            BufferedReader reader = new BufferedReader(fr, 8192);  
            
            line = reader.readLine();  
            fields = line.split("\\s+");  
            // Example: "Processor : AArch64 Processor rev 4" keeps the tokens from index 2 and
            // gives "AArch64 Processor rev 4 " with a trailing space.
            for (int i = 2; i < fields.length; i++) {  
                cpuInfo[0] = cpuInfo[0] + fields[i] + " ";  
            }  
            
            line = reader.readLine();  
            fields = line.split("\\s+");  
            cpuInfo[1] += fields[2];    
            
            reader.close();  
        } catch (IOException e) {
        	// On an IOException, whatever was read so far is kept and the rest stays empty, and
        	// the values are still stored in info.
        	Log.d(TAG, e.getMessage());
        }      
        
        Log.i(TAG, "cpuinfo:" + cpuInfo[0] + " " + cpuInfo[1]);
        
        info.CpuType = cpuInfo[0];
        info.CpuFrequency = cpuInfo[1];
	}

	/**
	 * Cancels alarms for ids joined by "+", e.g. "1+3" cancels request codes 11 and 13; null or
	 * empty does nothing, and a non-numeric id throws NumberFormatException.
	 */
	public void clearExtraNitifaction(String notifyCodes)
	{		
		Intent i = new Intent(mActivity, BYDailyNotifyReceiver.class);
		if(notifyCodes != null && !notifyCodes.isEmpty()){
			String[] codes = notifyCodes.split(Pattern.quote("+")) ;
			for(int idx = 0; idx < codes.length; idx++){
				int nCode = Integer.parseInt(codes[idx]);
        		nCode = nCode + NOTIFY_CODE_START;
        		// Alarm matching compares the request code and the intent's target but not its
        		// extras, so one reused intent with changing extras still finds each alarm.
        		i.putExtra("notifyCode", nCode);
				PendingIntent pi = PendingIntent.getBroadcast(mActivity, nCode , i, PendingIntent.FLAG_IMMUTABLE);	
				AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);			
				alarmManager.cancel(pi);
			}
		}
	}
	
	/**
	 * Parses a JSON NotifyContainer and schedules one alarm per entry on the UI thread. Each entry
	 * first cancels any alarm with the same code, so sending a list again replaces earlier alarms
	 * instead of adding to them.
	 */
	public void InitNotification(final String extraParam)
	{		
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Intent i = new Intent(mActivity, BYDailyNotifyReceiver.class);			
				if (extraParam != null && extraParam != "") 
				{
					NotifyContainer container = Tools.parseJsonToObj(extraParam, NotifyContainer.class);				
					if(container != null && container.notifies != null && container.notifies.size() > 0){
					    for(int idx = 0; idx < container.notifies.size(); idx++){
                            Notify tmpNotify = container.notifies.get(idx);
                            
                            // Entries with no time, or with fewer than three "_"-separated parts,
                            // are skipped; a non-numeric part throws NumberFormatException.
                            if (tmpNotify.t_notify_time == null || tmpNotify.t_notify_time == "") {
                                continue;
                            }
                            
                            String[] tValues = tmpNotify.t_notify_time.split("_");
                            if (tValues == null || tValues.length < 3) continue;
                            
                            int hour = Integer.parseInt(tValues[0]);
                            int minute = Integer.parseInt(tValues[1]);
                            int second = Integer.parseInt(tValues[2]);
                            // The time is set on today's date, e.g. "20_30_0" gives 20:30:00
                            // today; t_day above 0 moves it that many days ahead, and with t_day
                            // -1 a time already past moves to tomorrow.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY,hour);
                            calendar.set(Calendar.MINUTE,minute);
                            calendar.set(Calendar.SECOND,second);        
                            if(tmpNotify.t_day > 0)
                                calendar.add(Calendar.DAY_OF_MONTH, tmpNotify.t_day);
                            if(tmpNotify.t_day == -1 && calendar.getTimeInMillis()<System.currentTimeMillis()){
                                calendar.add(Calendar.DAY_OF_MONTH, 1);
                            }
                            // Same code scheme as clearExtraNitifaction, so an entry with t_id 2
                            // can be cancelled there with "2".
                            int nCode = tmpNotify.t_id + NOTIFY_CODE_START;
                            i.putExtra("notifyCode", nCode);
                            PendingIntent pi = PendingIntent.getBroadcast(mActivity, nCode , i, PendingIntent.FLAG_IMMUTABLE);	
                            AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);			
                            alarmManager.cancel(pi);
                            
                            // t_day == -1 表示每天重复
                            if(tmpNotify.t_day == -1)
                                alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
                            else
                                alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pi);
                        }
					}else{
					    Log.d(TAG, "" + extraParam);
                    }
				}
			}
		});		
	}
	
	/**
	 * Stores the title, content and day text for a notification id in a preferences file named by
	 * the prefix plus the offset id, e.g. id 1 gives "DailyNotify_11".
	 */
	public void SetNotifyAppearance(String strTitle, String strContent, String strDay, int id){
		final int eventId = id + NOTIFY_CODE_START;
	    mActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                String filesNamePreFix = PREFS_NAME + eventId;
                SharedPreferences settings = mActivity.getSharedPreferences(filesNamePreFix, 0);
                SharedPreferences.Editor editor = settings.edit();  
                editor.putString("Title", strTitle);
                editor.putString("Content", strContent);
                editor.putString("Day", strDay);
                // commit writes the values to storage before it returns, on the UI thread.
                editor.commit(); 
            }
        });
	}
}
