package com.brivevia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // NotificationChannel exists only from API 26; older versions use no channels.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
    {
      // Notifications must use this exact channel id; repeating this call on each launch leaves an
      // existing channel's importance unchanged.
      NotificationChannel channel=new NotificationChannel("chanel25","EmembersipCard",NotificationManager.IMPORTANCE_HIGH);
      channel.setDescription("we create the notification channel");
      NotificationManager notificationManager= getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "eMembershipCard";
  }
}
