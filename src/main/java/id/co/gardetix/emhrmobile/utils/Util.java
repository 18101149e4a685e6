/*
 * Static helpers used across the app, with no shared state besides constants. They build OkHttp
 * multipart parts; write the signed-in user into Hawk storage; parse, format and compare dates and
 * times; format rupiah and decimals; handle image, PDF and picked files; and mark, cap, validate
 * and grey out EditText fields. Most parsing helpers catch failures and return a fallback (the
 * input, 0, false or the current time) rather than throwing. The EditText helpers share MAX_LENGTH
 * and MAX_VALUE, so the length cap and its error message use the same limit.
 */
package id.co.gardetix.emhrmobile.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.AdminRole;
import id.co.gardetix.emhrmobile.models.LoginData;
import id.co.gardetix.emhrmobile.models.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shared helpers: multipart parts, files and pictures, dates, currency, form fields, dark mode,
 * dialogs and the locally stored user.
 */
public class Util {
    /**
     * Picks 1280 px and JPEG quality 80; any value other than COMPRESS_TYPE_HIGH gets these
     * settings.
     */
    public static final int COMPRESS_TYPE_LOW = 1;
    /**
     * Picks 720 px and JPEG quality 50 in compressImage and quality 50 in saveBitmapToStorage.
     */
    public static final int COMPRESS_TYPE_HIGH = 2;
    /**
     * Used both for the length filter and for the error shown when text reaches that length.
     */
    private static final int MAX_LENGTH = 255;
    /**
     * Largest number setMaxValueEditText accepts; larger values make it return "-1".
     */
    private static final double MAX_VALUE = 999999999999d;

    public static RequestBody createPartFromString(String value) {
        // A null value becomes an empty form part rather than failing.
        return RequestBody.create(MultipartBody.FORM, value == null ? "" : value);
    }

    public static MultipartBody.Part prepareFilePart(String partName, File file, String mimeType) {
        // The part's filename is the file's own name, so the server sees the local name.
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    public static void saveUserToLocal(Context context, LoginData data) {
        // Hawk is initialised before each save, so this works even when called before other Hawk
        // use.
        Hawk.init(context).build();
        // getUser must not return null; every line below reads from it.
        User user = data.getUser();
        // The token is written only when the user carries an API key, so a response without one
        // keeps the stored token.
        if (user.getApikey() != null) Hawk.put("token", user.getApikey());
        Hawk.put("user_id", user.getId());
        Hawk.put("employee_id", user.getNik());
        Hawk.put("name", user.getName());
        Hawk.put("email", user.getEmail());
        Hawk.put("mobile", user.getMobile1());
        Hawk.put("gender", user.getJenisKelamin());
        Hawk.put("join_date", user.getJoinDate());
        Hawk.put("position", user.getPosition());
        Hawk.put("position_id", user.getStructureOrganizationCustomId());
        Hawk.put("division", user.getDivision());
        Hawk.put("company_id", user.getCompanyId());
        Hawk.put("company_name", user.getCompanyName());
        Hawk.put("ktp_number", user.getKtpNumber());
        Hawk.put("passport_number", user.getPassportNumber());
        Hawk.put("account_of_name", user.getNamaPemilikRekening());
        Hawk.put("account_of_no", user.getNomorRekening());
        Hawk.put("bank_name", user.getNamaBank());
        Hawk.put("photo", user.getFoto());
        Hawk.put("face_1", user.getFace1());
        Hawk.put("entitle_overtime", user.getOvertimeEntitle());
        Hawk.put("entitle_recruitment", user.getRecruimentEntitle());
        Hawk.put("is_reset_first_password", user.getIsResetFirstPassword());
        Hawk.put("shift_name", user.getShift() != null ? user.getShift().getName() : null);
        // Branch values are written only when a branch is present, so a user without one keeps any
        // values stored earlier.
        if (user.getBranch() != null) {
            Hawk.put("company_branch", user.getBranch().getName());
            Hawk.put("company_lat", user.getBranch().getLatitude());
            Hawk.put("company_lng", user.getBranch().getLongitude());
            Hawk.put("company_radius", user.getBranch().getRadius() != null ? user.getBranch().getRadius().intValue() : null);
        }
        // Admin flags are stored as 0 or 1 and always written, so flags from an earlier login are
        // reset. Example: roles with product ids "2" and "5" give admin_attendance 1 and
        // admin_visit 0.
        int adminAttendance = 0;
        int adminVisit = 0;
        if (data.getAdminRoles() != null) {
            for (AdminRole role : data.getAdminRoles()) {
                if (MenuConfig.MENU_ATTENDANCE.equals(role.getProductId())) adminAttendance = 1;
                if (MenuConfig.MENU_VISIT.equals(role.getProductId())) adminVisit = 1;
            }
        }
        Hawk.put("admin_attendance", adminAttendance);
        Hawk.put("admin_visit", adminVisit);
    }

    public static boolean compare(Object first, Object second) {
        // Null-safe equality: two nulls are equal, and null never equals a non-null value.
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Reparses value from one pattern into another; a null value, an unparsable value or a bad
     * pattern returns value unchanged.
     */
    public static String transformDate(String value, String fromFormat, String toFormat) {
        try {
            Date date = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(value);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(date);
        } catch (ParseException | RuntimeException e) {
            return value;
        }
    }

    public static String formatDateTime(String createdAt) {
        // Turns a "yyyy-MM-dd HH:mm:ss" timestamp into day, short month name, year and time, with
        // the month name in the device language.
        return transformDate(createdAt, "yyyy-MM-dd HH:mm:ss", "d MMM yyyy HH:mm");
    }

    public static String calendarToDateString(Calendar calendar, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * On a parse failure, null date or bad pattern the returned calendar keeps the current time.
     */
    public static Calendar dateStringToCalendar(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format, Locale.getDefault()).parse(date));
        } catch (ParseException | RuntimeException ignored) {
        }
        return calendar;
    }

    public static String getDateToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentDate() {
        // Same result as getDateToday, the date as yyyy-MM-dd.
        return getDateToday();
    }

    public static boolean isBeforeDateToday(String createdAt) {
        // Compares the first ten characters with today's yyyy-MM-dd as plain strings, which orders
        // the same way as the dates do. True when that date is today or later; false for null or
        // text shorter than ten characters.
        return createdAt != null && createdAt.length() >= 10 && createdAt.substring(0, 10).compareTo(getDateToday()) >= 0;
    }

    public static boolean checkDates(String startDate, String endDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // True when startDate is on or before endDate, so equal dates pass; any parse failure
            // or null gives false.
            return !format.parse(startDate).after(format.parse(endDate));
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }

    public static long getDaysBetweenDates(String startDate, String endDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Rounding the day count absorbs the hour gained or lost over a daylight-saving
            // change, and the +1 counts both ends. Example: dates two days apart give 3, the same
            // date twice gives 1, and bad input gives 0.
            long diff = format.parse(endDate).getTime() - format.parse(startDate).getTime();
            return Math.round(diff / 86400000d) + 1;
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    public static List<Calendar> getDatesRange(Calendar start, Calendar end) {
        List<Calendar> dates = new ArrayList<>();
        // Works on a clone, so the caller's start calendar is left unchanged.
        Calendar current = (Calendar) start.clone();
        // Includes both ends; a start after end gives an empty list. Each entry is its own clone,
        // so later steps do not change entries already added.
        while (!current.after(end)) {
            dates.add((Calendar) current.clone());
            current.add(Calendar.DATE, 1);
        }
        return dates;
    }

    public static String getMonthString(Integer month) {
        // month is 1-based, so 1 gives the first month's full name in the device language.
        return new DateFormatSymbols(Locale.getDefault()).getMonths()[month - 1];
    }

    public static int hhmmToMinutes(String time) {
        try {
            // Example: "08:30" gives 8*60+30 = 510; text without a colon or with non-numbers gives
            // 0.
            String[] parts = time.split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String minutesToHHmm(int minutes) {
        // Example: 510 gives "08:30"; hours are not wrapped, so 1500 gives "25:00".
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static String addTime(String time, String duration) {
        int seconds = toSeconds(time) + toSeconds(duration);
        // Adds both values in seconds and wraps the hours at 24. Example: "23:30" plus "01:45" is
        // 84600+6300 = 90900 seconds, which gives "01:15:00".
        return String.format(Locale.US, "%02d:%02d:%02d", (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60);
    }

    private static int toSeconds(String time) {
        String[] parts = time.split(":");
        int seconds = Integer.parseInt(parts[0].trim()) * 3600 + Integer.parseInt(parts[1].trim()) * 60;
        // Seconds are optional, so "HH:mm" and "HH:mm:ss" both work; parse errors here are not
        // caught and reach the caller of addTime.
        return parts.length > 2 ? seconds + Integer.parseInt(parts[2].trim()) : seconds;
    }

    public static String formatedCurrency(String value) {
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("id", "ID"));
            symbols.setGroupingSeparator('.');
            // Groups thousands with dots and drops any decimals after rounding, so "1500000" gives
            // "1.500.000"; text that is not a number, or null, is returned unchanged.
            return new DecimalFormat("#,##0", symbols).format(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static String formatDouble(double value) {
        // Up to two decimals with a dot and no trailing zeros: 2.5 gives "2.5", 3.0 gives "3",
        // 1.234 gives "1.23".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String transformRp(Integer value) {
        return "Rp " + formatedCurrency(String.valueOf(value));
    }

    public static CharSequence modifyTextWithRequiredSymbol(String text) {
        // Appends a space and an asterisk; a null text gives just the marker.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text).append(" *");
        // Only the last character, the asterisk, is coloured red.
        builder.setSpan(new ForegroundColorSpan(Color.RED), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static Spanned fromHtml(String source) {
        // Legacy mode treats block tags such as paragraphs as blank-line separated; null shows as
        // empty text.
        return HtmlCompat.fromHtml(source == null ? "" : source, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static String getInitialName(String name) {
        if (name == null || name.trim().isEmpty()) return "";
        String[] words = name.trim().split("\\s+");
        // Takes the first letters of the first two words only. Example: "alpha beta gamma" gives
        // "AB"; a single word gives one letter.
        String initial = words[0].substring(0, 1) + (words.length > 1 ? words[1].substring(0, 1) : "");
        return initial.toUpperCase(Locale.getDefault());
    }

    public static boolean emailValidator(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the manufacturer when the model string already starts with it, ignoring
        // case.
        return model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT)) ? model : manufacturer + " " + model;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, which needs no context but ignores any density set for
        // the app's own resources; getDpSize below uses the context's. Example: 16 dp at density
        // 2.75 gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDpSize(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isDarkMode(Context context) {
        // Reads the night bits of the current configuration, so it follows the app's own night
        // mode setting as well as the system one.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is on; a missing location service counts as
        // off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static BitmapDescriptor getBitmapDescriptor(Context context, int id) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        // The bitmap takes the drawable's intrinsic size, so the resource needs a fixed width and
        // height.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // Draws the drawable into an ARGB bitmap because map markers accept bitmaps, not
        // drawables.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static boolean isImage(String path) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        // Decides by file extension only, ignoring case, so "PHOTO.JPG" counts as an image;
        // content is not checked.
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    public static boolean isImage(File file) {
        return file != null && isImage(file.getName());
    }

    public static boolean isPdf(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".pdf");
    }

    public static Uri getPdfUri(Context context, File file) {
        // Uses the package name as the FileProvider authority, so a provider with that authority
        // must be declared or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName(), file);
    }

    public static void openPdf(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read grant lets the viewer app open a content Uri, and NEW_TASK allows starting from
        // a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open the PDF file", Toast.LENGTH_SHORT).show();
        }
    }

    public static String createImageFile(Context context) {
        // The name is unique only to the second, so two calls within the same second return the
        // same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (storageDir == null) storageDir = context.getFilesDir();
        // Only a path is returned; no file is created here.
        return new File(storageDir, "IMG_" + timeStamp + ".jpg").getAbsolutePath();
    }

    public static File compressImage(Context context, File file, int compressType) {
        // The millisecond prefix keeps repeated compressions of the same file from overwriting
        // each other in the cache folder.
        File output = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + "_" + file.getName());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        try {
            if (bitmap == null) {
                // A file that does not decode as an image is copied unchanged, so callers always
                // get a file in the cache folder.
                Files.copy(file.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return output;
            }
            int maxSize = compressType == COMPRESS_TYPE_HIGH ? 720 : 1280;
            // Scales the longer side down to maxSize and never enlarges. Example: 4000x3000 with
            // COMPRESS_TYPE_HIGH gives 720/4000 = 0.18, so 720x540 at quality 50.
            float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Each side is at least 1 px, because createScaledBitmap rejects a zero width or
            // height.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            try (FileOutputStream out = new FileOutputStream(output)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, compressType == COMPRESS_TYPE_HIGH ? 50 : 80, out);
            }
            return output;
        } catch (IOException e) {
            // On a write failure the original file is returned, so callers still have something to
            // upload.
            return file;
        }
    }

    public static File saveBitmapToStorage(Activity activity, Bitmap bitmap, int compressType, String folderName) {
        File dir = new File(activity.getFilesDir(), folderName);
        if (!dir.exists()) dir.mkdirs();
        // Named by the current milliseconds; the whole bitmap is written as JPEG without resizing.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressType == COMPRESS_TYPE_HIGH ? 50 : 80, out);
        } catch (IOException e) {
            // A failed write returns null, so callers must check before using the file.
            return null;
        }
        return file;
    }

    public static void pickGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result arrives in the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickGalleryNew(ActivityResultLauncher<Intent> launcher, Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result arrives in the launcher's callback.
        launcher.launch(intent);
    }

    public static void showBottomSheet(FragmentActivity activity, BottomSheetDialogFragment bottomSheet) {
        // Shows the sheet with whatever tag it already has.
        bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
    }

    public static void showSnackbar(Activity activity, String message) {
        // Anchors to the activity's content root, so the snackbar appears at the bottom of the
        // whole screen.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void setMaxLengthEditText(EditText editText) {
        // Existing filters are kept and the length cap is appended; each call adds one more
        // filter.
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.LengthFilter(MAX_LENGTH);
        editText.setFilters(newFilters);
    }

    public static void validationLengthEditText(EditText editText) {
        // With the length filter at MAX_LENGTH, text can reach but not pass the limit, so the
        // error shows exactly when the field is full.
        if (editText != null && editText.getText() != null && editText.getText().length() >= MAX_LENGTH) {
            editText.setError("Maximum " + MAX_LENGTH + " characters");
        }
    }

    public static void textWatcherEdittext(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks after every change; the error stays until the field's error is cleared
                // elsewhere.
                validationLengthEditText(editText);
            }
        });
    }

    public static String setMaxValueEditText(EditText editText) {
        // Trimmed text; a null Editable counts as empty.
        String value = editText.getText() == null ? "" : editText.getText().toString().trim();
        try {
            // Text that is not a number passes the check and is returned as is; only parsable
            // values above MAX_VALUE are rejected.
            if (!value.isEmpty() && Double.parseDouble(value) > MAX_VALUE) {
                // The limit shows with dot grouping as 999.999.999.999.
                editText.setError("Maximum value is " + formatedCurrency(String.valueOf((long) MAX_VALUE)));
                // "-1" tells the caller that the value was over the limit; the error is already
                // shown on the field.
                return "-1";
            }
        } catch (NumberFormatException ignored) {
        }
        return value;
    }

    public static void setDisableDarkmode(Context context, EditText editText) {
        editText.setEnabled(false);
        // Paints dark grey whatever the current mode.
        editText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkGrey));
    }

    public static void setViewDarkMode(Context context, View view, boolean isDisabled) {
        // Walks the whole view tree; only EditText leaves change, and nothing happens when
        // isDisabled is false, so fields already disabled stay disabled.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewDarkMode(context, group.getChildAt(i), isDisabled);
            }
        } else if (view instanceof EditText && isDisabled) {
            setDisableDarkmode(context, (EditText) view);
        }
    }

    public static void setViewDarkModeResubmit(Context context, View view, boolean isResubmit) {
        // A resubmit leaves every field as it is; any other case disables every EditText in the
        // tree.
        setViewDarkMode(context, view, !isResubmit);
    }

    /**
     * Only recolours EditTexts that are already disabled: dark grey in dark mode, light grey
     * otherwise; enabled fields keep their background.
     */
    public static void checkDisabledItem(Context context, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                checkDisabledItem(context, (ViewGroup) child);
            } else if (child instanceof EditText && !child.isEnabled()) {
                child.setBackgroundColor(ContextCompat.getColor(context, isDarkMode(context) ? R.color.colorDarkGrey : R.color.colorBackgroundGrey));
            }
        }
    }
}
