/*
 * Decides whether in-app messaging may collect data automatically, checking three sources in
 * order. The first is an "auto_init" entry in the in-app messaging shared preferences, the second
 * is the firebase_inapp_messaging_auto_data_collection_enabled manifest meta-data, and the last is
 * the app-wide default. That default is read from the FirebaseApp at construction and kept in an
 * AtomicBoolean. The constructor also subscribes an EventHandler, built with this instance, to
 * DataCollectionDefaultChange events.
 */
package app.callbacks2;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class allows checking for app provided runtime flags indicating whether automatic data
 * collection should be enabled or not.
 */
public class DataCollectionChecker {

    /**
     * Supplies the FirebaseApp whose application context gives access to preferences and package
     * metadata.
     */
    public FirebaseHolder appHolder;
    /**
     * Last fallback in isDataCollectionEnabled, initialized from the FirebaseApp's default.
     */
    public AtomicBoolean autoCollectionEnabled;

    public boolean isDataCollectionEnabled() {
        FirebaseApp firebaseApp = this.appHolder.firebaseApp;
        firebaseApp.getName();
        Application application = (Application) firebaseApp.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE. When the preference entry exists, it takes precedence
        // over the manifest even if its value is true.
        if (application.getSharedPreferences("com.google.firebase.inappmessaging", 0).contains("auto_init")) {
            //In-app messaging specific flag to override global FDC is available
            FirebaseApp firebaseApp2 = this.appHolder.firebaseApp;
            firebaseApp2.getName();
            SharedPreferences sharedPreferences = ((Application) firebaseApp2.getApplicationContext())
                    .getSharedPreferences("com.google.firebase.inappmessaging", 0);
            // The key was checked just above, so the true default is returned only if the entry
            // disappears in between.
            return sharedPreferences.contains("auto_init") ? sharedPreferences.getBoolean("auto_init", true) : true;
        } else {
            //In-app messaging specific feature data collection flag not available, check manifest
            if (this.featureFlagInManifestExists()) {
                return this.getEnabledDataCollection();
            } else {
                //Manifest flag not available, fallback to app setting
                return this.autoCollectionEnabled.get();
            }
        }
    }

    private boolean featureFlagInManifestExists() {
        FirebaseApp firebaseApp = this.appHolder.firebaseApp;
        firebaseApp.getName();

        Application application1 = (Application) firebaseApp.getApplicationContext();
        boolean metaDataContainsFlag;
        Bundle metaData;

        try {
            PackageManager packageManager = application1.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA; without it, ApplicationInfo.metaData
                // is not filled in.
                ApplicationInfo packageItemInfo = packageManager.getApplicationInfo(application1.getPackageName(), 128);
                if (packageItemInfo != null) {
                    metaData = packageItemInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        metaDataContainsFlag = true;
                    } else {
                        metaDataContainsFlag = false;
                    }
                } else {
                    metaDataContainsFlag = false;
                }
            } else {
                metaDataContainsFlag = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name counts as no flag in the manifest.
            metaDataContainsFlag = false;
        }

        return metaDataContainsFlag;
    }

    private boolean getEnabledDataCollection() {
        FirebaseApp firebaseApp = this.appHolder.firebaseApp;
        firebaseApp.getName();

        Application application1 = (Application) firebaseApp.getApplicationContext();

        try {
            PackageManager packageManager = application1.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo packageItemInfo = packageManager.getApplicationInfo(application1.getPackageName(), 128);

                if (packageItemInfo != null) {
                    boolean metaDataContainsFlag;
                    Bundle metaData = packageItemInfo.metaData;

                    if (metaData != null && metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        metaDataContainsFlag = true;
                    } else {
                        metaDataContainsFlag = false;
                    }

                    if (metaDataContainsFlag) {
                        // Bundle.getBoolean returns false when the stored value is not a boolean.
                        return packageItemInfo.metaData.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A missing package manager, ApplicationInfo or key, or a failed lookup, all default to
        // enabled.
        return true;
    }

    public DataCollectionChecker(FirebaseApp app, FirebaseHolder appHolder, Subscriber deferred) {
        this.appHolder = appHolder;
        // Captures the app default once; later changes reach this class only through the
        // subscribed handler.
        this.autoCollectionEnabled = new AtomicBoolean(app.isDataCollectionDefaultEnabled());
        deferred.subscribe(DataCollectionDefaultChange.class, new EventHandler(this));
    }


}
