/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * MainActivity. onMessageReceived reads type, data, title and body from the data map, lets a
 * notification block override title and body, and decides whether to show the message. For eight
 * transfer, payment and business-trip types it first checks the sent time against a static list
 * shared across calls. sendNotification then parses data as a Payload, picks an extra key and icon
 * by type, and builds either a picture notification (fixed id 1) or a text notification plus a
 * group summary (id 100).
 */
package id.co.gardetix.emhrmobile.network;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.models.Payload;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.io.IOException;
import java.util.ArrayList;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Sent times of messages seen once, held for the life of the process. isDuplicate adds a time
     * on its first sighting and removes it on its second, so the list only holds times seen an odd
     * number of times.
     */
    private static ArrayList<Long> alreadyNotifiedTimestamps = new ArrayList<>();

    /**
     * Called when a new FCM registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Keeps the value "notification" only when the data map is empty. That value matches no
        // branch in sendNotification, so such messages get the default icon.
        String type = "notification";
        String data = null;
        String title = null;
        String body = null;
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // May become null if the data map has no "type" key. A null type later makes
            // sendNotification return without posting anything.
            type = remoteMessage.getData().get("type");
            data = remoteMessage.getData().get("data");
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");
            Log.d(TAG, "Notification Type : " + type);
            // When a notification block is present, its title and body replace the ones read from
            // the data map.
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
            }
            // data-only messages of these types are shown here
            if (remoteMessage.getNotification() == null) {
                // A data-only message is shown only for these four types, compared
                // case-insensitively. Any other data-only message is dropped without a
                // notification.
                if (type != null) {
                    if (type.equalsIgnoreCase("attendance") ||
                            type.equalsIgnoreCase("news") ||
                            type.equalsIgnoreCase("memo") ||
                            type.equalsIgnoreCase("product")
                    ) {
                        sendNotification(title, body, type, data);
                    }
                }
            }
        }

        // Runs only for messages that carry a notification block and are delivered to this method.
        // A message that also has a data payload uses the type and data read above.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // Because && binds tighter than ||, each null check guards only its own equals. A
            // message matching any of these eight exact, case-sensitive types passes through
            // isDuplicate, keyed by sent time. For example, a second delivery with the same sent
            // time T finds T in the list, removes it and is not shown.
            if (type != null && type.equals("transfer_cash_advance_approve") || type != null && type.equals("transfer_claim_cash_advance") || type != null && type.equals("transfer_claim_business_trip")
            || type != null && type.equals("transfer_payment_request_approve") || type != null && type.equals("transfer_medical_approve") || type != null && type.equals("payment_request") || type != null && type.equals("business_trip") || type != null && type.equals("transfer_business_trip_approve")) {
                if (!isDuplicate(remoteMessage.getSentTime())) {
                    sendNotification(title, body, type, data);
                }
            } else {
                sendNotification(title, body, type, data);
            }
        }
    }

    /**
     * Only logs that the task is done.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Does nothing with the token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Returns true when the timestamp is already in the list and drops it, otherwise records it
     * and returns false. The list's contains and remove use Long equality, so the boxed long
     * matches by value. A third delivery with the same time would be shown again.
     */
    private boolean isDuplicate(long timestamp) {
        if (alreadyNotifiedTimestamps.contains(timestamp)) {
            alreadyNotifiedTimestamps.remove(timestamp);
            return true;
        } else {
            alreadyNotifiedTimestamps.add(timestamp);
            return false;
        }
    }

    @SuppressLint({"UnspecifiedImmutableFlag", "WrongConstant"})
    private void sendNotification(String title, String body, String type, String data) {
        // TextUtils.isEmpty is true for both null and "", so messages without a usable type
        // produce no notification.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String img = null;
        // Fixed id of the group summary. Each text notification's summary replaces the previous
        // one under the same id.
        int notifId = 100;
        // The cast keeps the low 32 bits of the clock, so the value can be negative. It serves as
        // both the PendingIntent request code and the text notification id. Messages posted in
        // different milliseconds therefore keep separate notifications and separate intents.
        int id = (int) System.currentTimeMillis();
        String CHANNEL_GROUP_ID = "bundle_notification_" + notifId;
        int iconNotification = R.drawable.ic_message;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("notification", true);
        intent.putExtra("notification_type", type);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so every branch below checks item before
        // reading its id.
        Payload item = gson.fromJson(data, Payload.class);

        // Types are compared case-sensitively here, except attendance. News, memo and product
        // build an image URL from the configured base URL, a storage folder and the thumbnail
        // name. The other branches set a type-specific extra key for MainActivity and an icon. A
        // type matching no branch keeps ic_message and only the two notification extras.
        if (type.equals("news")) {
            if (item != null) {
                intent.putExtra("news_id", item.getId());
                if (item.getImgThumbnail() != null) {
                    img = Config.getBaseUrl() + "/storage/news/" + item.getImgThumbnail();
                }
            }
        } else if (type.equals("memo")) {
            if (item != null) {
                intent.putExtra("memo_id", item.getId());
                if (item.getImgThumbnail() != null) {
                    img = Config.getBaseUrl() + "/storage/internal-memo/" + item.getImgThumbnail();
                }
            }
        } else if (type.equals("product")) {
            if (item != null) {
                intent.putExtra("product_id", item.getId());
                if (item.getImgThumbnail() != null) {
                    img = Config.getBaseUrl() + "/storage/product/" + item.getImgThumbnail();
                }
            }
        } else if(type.equals("internal")){
            if (item != null) {
                intent.putExtra("internal_id", item.getId());
                iconNotification = R.drawable.ic_recruitment_green;
            }
        } else if (type.equals("approval_payment_request") || type.equals("payment_request") || type.equals("transfer_payment_request_approve")) {
            if (item != null) {
                intent.putExtra("payment_request_id", item.getId());
                iconNotification = R.drawable.ic_payment_request;
            }
        } else if (type.equals("payslip") || type.equals("request_payslip")) {
            if (item != null) {
                intent.putExtra("request_payslip_id", item.getId());
                iconNotification = R.drawable.ic_payslip;
            }
        } else if (type.equals("asset") || type.equals("facilities_return") || type.equals("facilities_term_agreement") || type.equals("facilities_term_agreement_pic") || type.equals("facilities_return_approv")) {
            if (item != null) {
                intent.putExtra("asset_id", item.getId());
                iconNotification = R.drawable.ic_facility_management;
            }
        } else if (type.equals("leave") || type.equals("leave_approval")) {
            if (item != null) {
                intent.putExtra("leave_id", item.getId());
                iconNotification = R.drawable.ic_leave;
            }
        } else if (type.equals("overtime") || type.equals("overtime_approval")) {
            if (item != null) {
                intent.putExtra("overtime_id", item.getId());
                iconNotification = R.drawable.ic_overtime;
            }
        } else if (type.equals("medical") || type.equals("medical_approval") || type.equals("medical_reimbursement") || type.equals("transfer_medical_approve")) {
            if (item != null) {
                intent.putExtra("medical_id", item.getId());
                iconNotification = R.drawable.ic_medical;
            }
        } else if (type.equals("timesheet") || type.equals("timesheet_approval")) {
            if (item != null) {
                intent.putExtra("timesheet_id", item.getId());
                iconNotification = R.drawable.ic_timesheet;
            }
        } else if (type.equals("exit_interview") || type.equals("exit_interview_approval") || type.equals("exit_clearance") || type.equals("exit_clearance_approval")) {
            // Both exit extras carry the same id, so MainActivity can read whichever key suits the
            // exact type.
            if (item != null) {
                intent.putExtra("exit_interview_id", item.getId());
                intent.putExtra("exit_clearance_id", item.getId());
                iconNotification = R.drawable.ic_exit_interview;
            }
        } else if (type.equals("visit")) {
            if (item != null) {
                intent.putExtra("visit_id", item.getId());
                iconNotification = R.drawable.ic_visit;
            }
        } else if (type.equals("business_trip") || type.equals("business_trip_approval") || type.equals("training") || type.equals("training_reject") || type.equals("training_approval") || type.equals("transfer_business_trip_approve") || type.equals("transfer_business_trip") || type.equals("transfer_back_claim_business_trip_more")|| type.equals("transfer_claim_business_trip") || type.equals("transfer_claim_business_trip_less") || type.equals("transfer_claim_business_trip_more")) {
            if (item != null) {
                intent.putExtra("business_tripid", item.getId());
                iconNotification = R.drawable.ic_bussines_trip;
            }
        } else if (type.equals("cash_advance") || type.equals("cash_advance_approval") || type.equals("claim_cash_advance_approval") || type.equals("claim_cash_advance") || type.equals("transfer_cash_advance") || type.equals("transfer_claim_cash_advance") || type.equals("transfer_cash_advance_approve") || type.equals("transfer_claim_cash_advance_less") || type.equals("transfer_claim_cash_advance_more") || type.equals("transfer_back_claim_cash_advance_more")) {
            if (item != null) {
                intent.putExtra("cash_advance_id", item.getId());
                iconNotification = R.drawable.ic_cash_advance;
            }
        } else if (type.equalsIgnoreCase("attendance")) {
            // Attendance only changes the icon and needs no payload. Its sound and channel are
            // chosen further down.
            iconNotification = R.drawable.ic_attendance_notif;
        } else if (type.equals("recruitment") || type.equals("recruitment_approval")) {
            if (item != null) {
                intent.putExtra("recruitment_id", item.getId());
                iconNotification = R.drawable.ic_recruitment_green;
            }
        } else if (type.equals("loan") || type.equals("loan_approval") || type.equals("loan_payment")) {
            if (item != null) {
                intent.putExtra("loan_id", item.getId());
                iconNotification = R.drawable.icon_loan;
            }
        } else if (type.equals("request_letter")) {
            if (item != null) {
                intent.putExtra("letter_id", item.getId());
                iconNotification = R.drawable.icon_letter;
            }
        } else if (type.equals("self_birthday") || type.equals("multi_birthday") || type.equals("single_birthday")) {
            if (item != null) {
                intent.putExtra("birthday_id", item.getId());
                iconNotification = R.drawable.logo_birthday;
            }
        } else if (type.equals("polling_survey")) {
            if (item != null) {
                intent.putExtra("pollingSurveyId", item.getId());
                iconNotification = R.drawable.icon_polling_survey;
            }
        } else if (type.equals("training_publish")) {
            if (item != null) {
                intent.putExtra("trainingId", item.getId());
                iconNotification = R.drawable.icon_training;
            }
        } else if (type.equals("training_module")) {
            if (item != null) {
                intent.putExtra("module_id", item.getId());
                iconNotification = R.drawable.icon_training;
            }
        } else if (type.equals("training_quiz")) {
            if (item != null) {
                intent.putExtra("assessment_id", item.getId());
                iconNotification = R.drawable.icon_training;
            }
        } else if(type.equals("correction_attendance")){
            if (item != null) {
                intent.putExtra("correction_attendance_id", item.getId());
                iconNotification = R.drawable.icon_correction_attendance;
            }
        } else if(type.equals("approval_correction_attendance")){
            if (item != null) {
                intent.putExtra("correction_attendance_id", item.getId());
                iconNotification = R.drawable.icon_correction_attendance;
            }
        } else if (type.equals("fleet_request_requestor")) {
            if (item != null) {
                intent.putExtra("fleet_management_id", item.getId());
                iconNotification = R.drawable.icon_fleet_management;
            }
        } else if (type.equals("fleet_request_driver")) {
            if (item != null) {
                intent.putExtra("fleet_management_id", item.getId());
                iconNotification = R.drawable.icon_fleet_management;
            }
        } else if (type.equals("fleet_management")) {
            if (item != null) {
                intent.putExtra("fleet_management_id", item.getId());
                iconNotification = R.drawable.icon_fleet_management;
            }
        }

        Log.d(TAG, "IMG : " + img);
        // If MainActivity is already in the task, the activities above it are cleared and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code id keeps each message's PendingIntent distinct, so FLAG_UPDATE_CURRENT does
        // not overwrite another message's extras. From Android 12 the intent is marked mutable,
        // from 6.0 to 11 immutable, and below 6.0 no mutability flag exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id /* Request code */,
                intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE :
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);



        Uri defaultSoundUri;
        String channelId = null;
        // Attendance uses a bundled raw sound on its own "emhr_notif" channel, while every other
        // type uses the default ringtone on the channel id from resources.
        if (type.equalsIgnoreCase("attendance")) {
            defaultSoundUri = Uri.parse("android.resource://id.co.gardetix.emhrmobile/" + R.raw.notif_attendance);
            channelId = "emhr_notif";
        } else {
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            channelId = getString(R.string.default_notification_channel_id);
        }


        // The body passes through Util.fromHtml and is turned into a String. It is used as the
        // collapsed text, the expanded big text and, for attendance, the channel description.
        String description = String.valueOf(Util.fromHtml(body));
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setGroup(CHANNEL_GROUP_ID)
                        .setSmallIcon(iconNotification)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setAutoCancel(true).setOnlyAlertOnce(true)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                        .setContentIntent(pendingIntent);

        // Group summary on a separate channel with the same group key, so the system bundles
        // successive text notifications under it. It is posted only in the text path.
        NotificationCompat.Builder notificationGroup =
                new NotificationCompat.Builder(this, "bundle_channel_id")
                        .setGroup(CHANNEL_GROUP_ID)
                        .setGroupSummary(true)
                        .setSmallIcon(iconNotification)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setAutoCancel(true).setOnlyAlertOnce(true)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The group channel is registered before the notification channel on Android 8.0 and
            // later. Creating a channel whose id already exists does not change its sound or
            // importance, so the attendance sound and lights take effect from the channel's first
            // creation.
            NotificationChannel channelGroup = new NotificationChannel("bundle_channel_id", "emhr_grup", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channelGroup);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            // Only the attendance channel gets its description, lights, vibration and custom sound
            // configured. Other channels use the platform defaults for a high-importance channel.
            if (type.equalsIgnoreCase("attendance")) {
                notificationChannel.setDescription(description);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setSound(defaultSoundUri, audioAttributes);
            }
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null) {
            if (img != null) {
                try {
                    // Picasso's get() downloads synchronously and blocks until the bitmap loads or
                    // an IOException is thrown. The large icon is shown collapsed, and
                    // bigLargeIcon(null) hides it when expanded beside the big picture.
                    Bitmap bmp = Picasso.get().load(img).get();
                    notificationBuilder.setLargeIcon(bmp);
                    notificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(bmp).bigLargeIcon((Bitmap) null)
                    );
                    // Picture notifications always use id 1, so each replaces the previous picture
                    // notification, and no group summary is posted for them.
                    notificationManager.notify(1, notificationBuilder.build());
                    Log.d(TAG, "IMG success ");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "IMG failed");
                    // On a failed download, the builder still has its BigTextStyle and no large
                    // icon, so the message is posted as plain text under id 1.
                    notificationManager.notify(1, notificationBuilder.build());
                }
            } else {
                Log.d(TAG, "No Image");
                // Text notifications use the per-message id, so they accumulate, and the summary
                // posted after them under id 100 keeps the group collapsed.
                notificationManager.notify(id, notificationBuilder.build());
                notificationManager.notify(notifId, notificationGroup.build());
            }
        }
    }

}
