/*
 * Gathers static helpers: a network check, a version label, YouTube id extraction, Picasso image
 * loading, date reformatting, HTML decoding and font setting. The methods share no state, and each
 * takes everything it needs as arguments.
 */
package com.app.vnews.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.vnews.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network and it reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getVersionNumber(Context context){
        // Stays empty if the package lookup fails, so the caller gets "" instead of an exception.
        String versionLabel = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionLabel = "Version: " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionLabel;
    }

    public static String getVideoId(String videoUrl) {
        String vId = "";
        // Only non-blank strings that start with "http" are matched. Any other input returns "".
        if (videoUrl != null && videoUrl.trim().length() > 0 && videoUrl.startsWith("http")) {
        // Group 7 is the text after the marker and an optional "?", "v" and "=", up to the next
        // "#", "&" or "?". For example, a URL ending in "watch?v=abcdefghijk&t=5" matches
        // "watch?", skips "v=" and yields the 11-character "abcdefghijk".
        String expression = "^.*((youtu.be" + "/)" + "|(v/)|(/u/w/)|(embed/)|(watch\\?))\\??v?=?([^#&\\?]*).*";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(videoUrl);
        if (matcher.matches()) {
            String id = matcher.group(7);
            // A match that is not exactly 11 characters long is discarded, which leaves "".
            if (id != null && id.length() == 11)
                vId = id;

            Log.e("video ID", vId + " , " + videoUrl);
        }
        }
        return vId;
    }
    public static void loadNewsImage(Context context, String imgName, int placeholderResId, ImageView imageView) {
        // When a name is given, the fixed logo serves as both placeholder and error image.
        // placeholderResId is shown only when the name is null.
        if (imgName != null) {
            // Spaces become %20 so the name can be appended to the fixed base path as part of the
            // URL.
            imgName = imgName.replaceAll(" ", "%20");
            Picasso.with(context)
                    .load("http://media.example/img/newsitem/" + imgName)
                    .placeholder(R.mipmap.naa_varthalu_logo_2)
                    .error(R.mipmap.naa_varthalu_logo_2)
                    .into(imageView);
        } else {
            imageView.setImageResource(placeholderResId);
        }
    }

    public static void loadBannerImage(Context context, String imgName, int placeholderResId, ImageView imageView) {
        // Here imgName is a full URL, and placeholderResId serves as the placeholder, the error
        // image and the fallback for null.
        if (imgName != null) {
            Picasso.with(context)
                    .load(imgName)
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .into(imageView);
        } else {
            imageView.setImageResource(placeholderResId);
        }
    }

    public static void loadVideoImage(Context context, String imgName, ImageView imageView) {
            // imgName goes to Picasso unchecked, with the logo as both placeholder and error
            // image.
            Picasso.with(context)
                    .load(imgName)
                    .placeholder(R.mipmap.naa_varthalu_logo_2)
                    .error(R.mipmap.naa_varthalu_logo_2)
                    .into(imageView);
    }

    /**
     * Input pattern is "yyyy-MM-dd HH:mm:ss". Output "MMM dd, yyyy HH:mm" uses the device's
     * default locale and time zone. Any failure, including null input, returns an empty string.
     */
    public static String getDisplayTime(String orgDateStr) {
        String time = "";
        try {
            // Both formatters are created on each call, so no SimpleDateFormat instance is shared
            // between threads.
            SimpleDateFormat formatterOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatterNew = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            Date date = formatterOld.parse(orgDateStr);

            time = formatterNew.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getCreatedDate(String orgDateStr) {
        String time = "";
        try {
            // Works like getDisplayTime for date-only input. parse reads from the start and
            // ignores trailing text, so a "yyyy-MM-dd HH:mm:ss" string also gives just its date in
            // "MMM dd, yyyy" form.
            SimpleDateFormat formatterOld = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatterNew = new SimpleDateFormat("MMM dd, yyyy");
            Date date = formatterOld.parse(orgDateStr);

            time = formatterNew.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getCurrentDate(){
        Calendar calendar = Calendar.getInstance();

        System.out.println("Current time => "+calendar.getTime());

        // Uses the device's default locale and time zone, and gives the same output form as
        // getCreatedDate.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        return sdf.format(calendar.getTime());
    }

    /**
     * Decodes twice: the first pass turns escaped markup such as "&lt;b&gt;" into real tags, and
     * the second renders them. Null text leaves the view unchanged.
     */
    public static void setHtmlText(String text,TextView tv){
        if(text!=null){

            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N).
            // Older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT).toString(),Html.FROM_HTML_MODE_COMPACT));
            }else{
                tv.setText(Html.fromHtml(Html.fromHtml(text).toString()));
            }
        }
    }

    /**
     * Does the same two-pass decoding as setHtmlText but returns plain text with the markup
     * dropped. Null gives "".
     */
    public static String getHtmlText(String text){
        String result = "";
        if(text!=null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result=Html.fromHtml(Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT).toString(),Html.FROM_HTML_MODE_COMPACT).toString();
            }else{
                result= Html.fromHtml(Html.fromHtml(text).toString()).toString();
            }
        }

        return result;
    }

    public static void customFont(AssetManager assets, String fontName, TextView textView){
        // fontName is a path inside the app's assets, and a new Typeface is created from it on
        // every call.
        textView.setTypeface(Typeface.createFromAsset(assets,fontName));
    }

    public static void customBoldFont(AssetManager assets, String fontName, TextView textView){
        Typeface font = Typeface.createFromAsset(assets, fontName);
        // Derives a bold style from the asset font rather than loading a separate bold font file.
        textView.setTypeface(Typeface.create(font, Typeface.BOLD));
    }
}
