/*
 * Profile editor: onCreate fills the form from the JSON passed in the "userdata" extra and loads
 * the current picture, and updateLanguageTexts sets labels from the "arraylang" map stored in the
 * "Login" preferences. Changing the picture is a two-step round trip through onActivityResult:
 * setProfilepic opens an image chooser, the picked image is cropped square with uCrop into a cache
 * file, and the cropped bitmap is PNG-encoded, Base64-encoded and posted to the profile endpoint.
 * The form button goes to ProfileSubmitClickListener, and upload replies go to
 * ProfileUpdateListener and ProfileUpdateErrorListener; each is constructed with this activity.
 * Checked exceptions are rethrown unchecked.
 */
package com.wellafen.status;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UpdateProfile extends AppCompatActivity {

    /**
     * Server-side value of the current picture, copied from userData's "profile" in onCreate;
     * empty until then.
     */
    private String profileUrl = "";
    /**
     * Request code that ties the chooser result from setProfilepic to the first branch of
     * onActivityResult.
     */
    private final int pickRequestCode = 100;
    /**
     * Last decoded crop result; it keeps its previous value if decoding fails.
     */
    public Bitmap bitmap;

    /**
     * Holds first the cache-file target, then the picked image, then the cropped output, as
     * onActivityResult proceeds.
     */
    public Uri imageUri;

    public JSONObject userData;

    public JSONObject registerJson;
    public SharedPreferences loginPrefs;
    public JSONObject langJson;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Step one, a picked image: the preview is reset to the default art until the crop
            // finishes.
            if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
                ((CircleImageView) findCachedView(ViewIds.profile_image)).setImageDrawable(getResources().getDrawable(R.drawable.default_user_art_g_2));
                final Uri fromFile = Uri.fromFile(new File(getCacheDir(), "chat_user_profile_picture.png"));
                Intrinsics.checkExpressionValueIsNotNull(fromFile, "Uri.fromFile(File(cacheD\u2026er_profile_picture.png\"))");
                this.imageUri = fromFile;
                Uri uri = this.imageUri;
                if (uri == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                    throw null;
                }
                // A leftover cropped file from an earlier run is deleted, so the crop writes a
                // fresh file at the same path.
                final String path = uri.getPath();
                if (new File(path).exists()) {
                    final Uri imageUri = this.imageUri;
                    if (imageUri == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                        throw null;
                    }
                    final String path2 = imageUri.getPath();
                    new File(path2).delete();
                }
                Uri pickedUri;
                // A RESULT_OK without data throws NullPointerException here.
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                pickedUri = data.getData();
                Intrinsics.checkExpressionValueIsNotNull(pickedUri, "data!!.data");
                this.imageUri = pickedUri;
                // PNG output is lossless; free-style cropping lets the user resize the crop frame.
                final UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                options.setCompressionQuality(100);
                options.setFreeStyleCropEnabled(true);
                options.setActiveWidgetColor(getResources().getColor(R.color.colorAccentt));
                options.setStatusBarColor(getResources().getColor(R.color.colorAccentt));
                options.setToolbarColor(getResources().getColor(R.color.colorAccentt));
                options.setToolbarWidgetColor(getResources().getColor(R.color.colorAccentt));
                final Uri sourceUri = this.imageUri;
                if (sourceUri == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                    throw null;
                }
                // The source is the picked image and the destination is the same cache file
                // cleared above; uCrop starts its own activity and reports back with
                // UCrop.REQUEST_CROP.
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "chat_user_profile_picture.png"));
                final UCrop uCrop = UCrop.of(sourceUri, destinationUri);
                uCrop.withAspectRatio(1.0f, 1.0f);
                uCrop.withOptions(options);
                uCrop.start(this);
            }
            // Step two, the crop result: RESULT_ERROR is only logged, and any other code, such as
            // a cancel, is ignored.
            if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // getOutput yields the destination Uri passed to UCrop.of, i.e. the cache
                    // file.
                    final Uri croppedUri = UCrop.getOutput(data);
                    if (croppedUri == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    this.imageUri = croppedUri;
                    try {
                        final ContentResolver contentResolver = getContentResolver();
                        final Uri bitmapUri = this.imageUri;
                        if (bitmapUri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                            throw null;
                        }
                        // On an IOException the trace is printed and this.bitmap keeps its earlier
                        // value; if there is none, the check below throws
                        // UninitializedPropertyAccessException.
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, bitmapUri);
                        Intrinsics.checkExpressionValueIsNotNull(bitmap, "MediaStore.Images.Media.\u2026ontentResolver, imageUri)");
                        this.bitmap = bitmap;
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    final Bitmap bitmap = this.bitmap;
                    if (bitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bitmap");
                        throw null;
                    }
                    // The bitmap is re-encoded as PNG for upload; Base64.DEFAULT output contains
                    // line breaks, which end up inside the JSON string.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    final String encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    final JSONObject body = new JSONObject();
                    // The request body has only the "image" key.
                    body.put("image", encodedImage);
                    final RequestQueue requestQueue = Volley.newRequestQueue(this);
                    final int method = Request.Method.POST;
                    final String userProfile = ApiUrls.USER_PROFILE_URL;
                    // A new request queue is created for this one upload; the reply and any error
                    // go to the two listeners, which receive this activity.
                    final JsonObjectRequest request = new JsonObjectRequest(method, userProfile, body, new ProfileUpdateListener<>(this), new ProfileUpdateErrorListener(this));
                    requestQueue.add(request);
                }
                else if (resultCode == UCrop.RESULT_ERROR) {
                    final String prefix = "Crop error:";
                    final StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // String.valueOf turns a null error into "null" instead of failing.
                    sb.append(String.valueOf(UCrop.getError(data)));
                    Log.e("Error", sb.toString());
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_update_profile);
            this.loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE);
            // The "{}" default yields an empty map, so updateLanguageTexts would throw on its
            // first key.
            langJson = new JSONObject(loginPrefs.getString("arraylang", "{}"));
            // The caller must pass the user JSON as the "userdata" string extra; each getString
            // below throws when its key is missing.
            userData = new JSONObject(getIntent().getStringExtra("userdata"));
            RequestManager requestManager = Glide.with(this);
            // Default options are applied before load, so the placeholder shows while the picture
            // loads.
            requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_user_art_g_2));
            // The "profile" value is appended to AppConstants.secondValue to form the load
            // address.
            requestManager.load(AppConstants.secondValue + userData.getString("profile"))
                    .into((CircleImageView) findCachedView(ViewIds.profile_image));
            profileUrl = userData.getString("profile");
            ((EditText) findCachedView(ViewIds.username)).setText(userData.getString("username"));
            ((EditText) findCachedView(ViewIds.bio)).setText(userData.getString("user_bio"));
            ((EditText) findCachedView(ViewIds.email)).setText(userData.getString("email"));
            ((TextView) findCachedView(ViewIds.textenail)).setText(userData.getString("email"));
            // The literal "no" marks a missing phone number and leaves the field empty.
            if (!Intrinsics.areEqual(userData.getString("mobile"), "no")) {
                ((EditText) findCachedView(ViewIds.phonrmnumber)).setText(userData.getString("mobile"));
            }
            // Email is shown but cannot be edited.
            EditText emailText = (EditText) findCachedView(ViewIds.email);
            emailText.setEnabled(false);
            emailText.setClickable(false);
            ((EditText) findCachedView(ViewIds.name)).setText(userData.getString("fullname"));
            ((Button) findCachedView(ViewIds.button)).setOnClickListener(new ProfileSubmitClickListener(this));
            updateLanguageTexts();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each getString throws if langJson lacks the key, and sneakyThrow carries that out of the
     * method.
     */
    public final void updateLanguageTexts() {
        try {
            ((TextView) findCachedView(ViewIds.updatetext)).setText(langJson.getString("update"));
            ((Button) findCachedView(ViewIds.seelectimage)).setText(langJson.getString("select_profile"));
            ((Button) findCachedView(ViewIds.button)).setText(langJson.getString("update"));
            ((EditText) findCachedView(ViewIds.username)).setHint(langJson.getString("username"));
            ((EditText) findCachedView(ViewIds.bio)).setHint(langJson.getString("bio"));
            ((TextInputLayout) findCachedView(ViewIds.name_holder)).setHint(langJson.getString("full_name"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Public with a View parameter, the shape of a click handler; the chooser's result comes back
     * to onActivityResult under pickRequestCode.
     */
    public final void setProfilepic(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Profile Picture"), pickRequestCode);
    }

    /**
     * Throws UninitializedPropertyAccessException until setRegisterJson has been called.
     */
    public final JSONObject getRegisterJson() {
        JSONObject registerJson = this.registerJson;
        if (registerJson != null) {
            return registerJson;
        }
        Intrinsics.throwUninitializedPropertyAccessException("register");
        throw null;
    }

    public final void setRegisterJson(JSONObject registerJson) {
        Intrinsics.checkParameterIsNotNull(registerJson, "<set-?>");
        this.registerJson = registerJson;
    }

    /**
     * Lazy id-to-view cache used by findCachedView.
     */
    private HashMap viewCache;

    public final SharedPreferences getLoginPrefs() {
        SharedPreferences sharedPreferences = this.loginPrefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
        throw null;
    }

    public final String getProfileUrl() {
        return this.profileUrl;
    }

    /**
     * Rejects null with an exception, which keeps profileUrl non-null.
     */
    public final void setProfileUrl(String profileUrl) {
        Intrinsics.checkParameterIsNotNull(profileUrl, "<set-?>");
        this.profileUrl = profileUrl;
    }

    /**
     * Looks each id up once; a null lookup is stored, but since get returns null it is repeated
     * next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
