package com.fenrimex.gamebox.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenrimex.baselibrary.util.LogUtil;
import com.fenrimex.gamebox.R;

public class FcmFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        LogUtil.e("收到通知APP_ID：" + remoteMessage.getFrom());
        //判断消息是否包含数据
        if (remoteMessage.getData().size() > 0) {
            LogUtil.e("Message data payload: " + remoteMessage.getData());
        }
        //判断有没有通知
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String text = remoteMessage.getNotification().getBody();
            LogUtil.e("收到通知消息：" + remoteMessage.getNotification().getTitle() + "；" + remoteMessage.getNotification().getBody());
            showNoticeMessage(1, title, text);
        }
    }

    /**
     * 显示上方新消息 弹窗
     *
     * @param id    通知id
     * @param title 标题
     * @param text  内容
     */
    private void showNoticeMessage(int id, String title, String text) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        // Android 8.0+ shows nothing that has no channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId("push");
        }
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Only use lockscreenVisibility on Android 5.0 +
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        builder.setPriority(Notification.PRIORITY_HIGH);


        builder.setContentTitle(title);
        builder.setContentText(text);
        Notification notification = builder.build();
        mNotificationManager.notify(id, notification);

        // On 5.0 and above, the builder is marked for full-screen display and posted again under
        // id 1. That is the same id the caller passes, so it replaces the notification just
        // posted, without sounding or vibrating a second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setOnlyAlertOnce(true);
            builder.setFullScreenIntent(null, true);
            mNotificationManager.notify(1, builder.build());
        }

    }




    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }


}
