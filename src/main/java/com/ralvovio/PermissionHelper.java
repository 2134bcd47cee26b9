/*
 * Checks the write-external-storage permission for an activity through RxPermissions and answers
 * with a one-item Observable emitting true.
 */
package com.ralvovio;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import rx.Observable;

public  abstract class PermissionHelper  {

    public static Observable requestStoragePermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return Observable.just(true);
        }
        return Observable.just(true);
    }
}
