/*
 * Points Robolectric's external storage and public directory at one absolute folder under target,
 * then creates and returns its DCIM/Camera folder, where DoneClickListener and the camera flow
 * write their files.
 */
package com.garvitec.grimecartoon.pictures;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Lays out external storage as a device does, DCIM/Camera included. */
final class DeviceStorage {

    private DeviceStorage() {
    }

    static File cameraDir() {
        // FileProvider keeps the roots that it first finds for the whole run, so the storage
        // stays in one folder rather than in each test's own.
        Path storage = Paths.get("target/device-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // mkdirs returns false when the folder already exists; files from earlier tests are not
        // cleared, so no test can count on an empty folder.
        cameraDir.mkdirs();
        return cameraDir;
    }
}
