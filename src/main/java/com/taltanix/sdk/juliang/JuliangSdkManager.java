/*
 * Process-wide singleton that starts the AppLog analytics SDK when the application initializes and
 * reports game events to it. initApplication stores the application before initSDK needs it;
 * register reports a registration only for a user id not yet stored in preferences; purchase
 * reports one purchase event.
 */
package com.taltanix.sdk.juliang;

import android.app.Application;

import com.taltanix.lib.core.AppConstants;
import com.taltanix.lib.core.BaseSdkManager;
import com.taltanix.lib.device.DeviceInfoManager;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import java.util.HashMap;

public class JuliangSdkManager extends BaseSdkManager {
    /**
     * Passed with the app channel to InitConfig when the SDK starts.
     */
    private String APP_ID="YOUR_APP_ID";
    private Application application;

    public static JuliangSdkManager getInstance() {
        return SdkManagerHolder.instance;
    }

    private static final class SdkManagerHolder {
        private static final JuliangSdkManager instance = new JuliangSdkManager();
    }

    /**
     * 应用初始化
     * @param application
     */
    @Override
    public void initApplication(Application application) {
        super.initApplication(application);

        // Must be set before initSDK, which hands it to AppLog.init.
        this.application=application;
        initSDK();
    }

        private void initSDK() {

            InitConfig config = new InitConfig(APP_ID,AppConstants.Core.APP_CHANNEL);
            config.setUriConfig(0);//设置服务器域名
            config.setEnablePlay(true);
            AppLog.setEnableLog(false);//关闭log日志
            AppLog.init(application, config);

        }

    public void register(HashMap map){
        String userid=map.get("userId").toString();

        //新用户时上报注册
        if(!DeviceInfoManager.getInstance().getPreference("userId").equals(userid)) {
            DeviceInfoManager.getInstance().setPreference("userId", userid);

            GameReportHelper.onEventRegister("youke", true);
        }
    }
    /**
     * Every argument is a fixed literal; nothing comes from the caller.
     */
    public void purchase(){
        String paymentType="apple";
        String paymentAmount="apple";
        String currencyType="1";
        int virtualCurrencyAmount=1;
        String rechargeType="wechat";
        String currency="¥";
        boolean isSuccess=true;
        int rechargeAmount=1;
        GameReportHelper.onEventPurchase(paymentType, paymentAmount, currencyType, virtualCurrencyAmount, rechargeType, currency, isSuccess, rechargeAmount);
    }

}
