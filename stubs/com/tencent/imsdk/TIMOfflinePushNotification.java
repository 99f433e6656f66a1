// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): the SDK's offline push notification (the app names only the class).
package com.tencent.imsdk;

public class TIMOfflinePushNotification {
}
