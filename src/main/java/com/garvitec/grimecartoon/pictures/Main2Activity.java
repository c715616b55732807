/*
 * Preview screen for an image file whose path arrives in the "path" extra. It decodes and shows
 * the bitmap, loads a banner ad and wires the save and share buttons. imagePath is shared with the
 * delete and share listeners. imageSaved, set by SaveImageListener, decides what back does: before
 * a save back asks whether to delete the file, after a save it just closes. Saving also shows a
 * rate-us dialog whose buttons open the store link or do nothing.
 */
package com.garvitec.grimecartoon.pictures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class Main2Activity extends AppCompatActivity {
    /**
     * Path of the displayed image, read from the intent in onCreate; DeleteConfirmListener and
     * ShareImageListener use it to find the file.
     */
    public String imagePath = "";
    /**
     * Stays false until SaveImageListener sets it; onBackPressed reads it.
     */
    public boolean imageSaved = false;

    public void showSavedDialog(){

        AlertDialog.Builder builder;
        // On Lollipop (API 21) and up the dialog uses the device default alert theme; older
        // versions fall back to the activity's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(Main2Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        } else {

            builder = new AlertDialog.Builder(this);

        }

        builder.setTitle("Image Saved ! \uD83D\uDC4D ");
        builder.setMessage("you look so Beautiful. if you liked this app please rate us on Google play !");
        builder.setPositiveButton("Rate", new RateUsListener(this));

        // Set the alert dialog no button click listener
        builder.setNegativeButton("No thanks", new NoThanksListener(this));


        builder.setIcon(android.R.drawable.ic_menu_agenda);

        // Display the alert dialog on interface
        builder.show();

    }


    @Override
    public void onBackPressed() {
        // Unsaved image: ask first. Yes deletes the file and finishes; No only closes the dialog
        // and keeps this screen open.
        if (!imageSaved) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(Main2Activity.this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("Delete entry");
                builder.setMessage("Are you sure you want to delete this entry?");
                builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
                builder.setNegativeButton(android.R.string.no, new CancelDeleteListener(this));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();

            } else {
                finish();
            }
        }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so the launching intent must carry
        // a "path" string.
        imagePath = extras.getString("path");

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.ad_view);
        adView.loadAd(adRequest);

        File imgFile = new  File(imagePath);

        FloatingActionButton saveImageFab = findViewById(R.id.floatingActionButton2);
        FloatingActionButton shareImageFab = findViewById(R.id.floatingActionButton);

        // When the file is missing, the ImageView keeps its layout content, but the save and share
        // buttons are still wired to the same path.
        if(imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ImageView myImage = findViewById(R.id.rate);

            myImage.setImageBitmap(myBitmap);

        }


        saveImageFab.setOnClickListener(new SaveImageListener(this));

        shareImageFab.setOnClickListener(new ShareImageListener(this));


    }
}
