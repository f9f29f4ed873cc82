/*
 * Lets the user pick one image from device storage under the title "Replace Image" and returns
 * that image's path to the caller as a RESULT_OK intent extra named "path". It lists the device's
 * image folders from MediaStore as a grid, then shows a tapped folder's images as a second grid,
 * newest first. bucketNames and coverPaths are rebuilt together as parallel lists for the folder
 * grid, and imagesList holds the open folder's paths for the photo grid. Loading starts only after
 * the storage permissions pass: on Android M and later write is checked first and then read, and
 * earlier versions load at once. A banner AdView fills banner_container and is rebuilt on each
 * resume unless stored preference flags turn ads off.
 */
package com.elvalin.ui.selection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.elvalin.BaseApp;
import com.elvalin.R;
import com.elvalin.adapter.FolderReplaceAdapter;
import com.elvalin.adapter.GalleryReplaceAdapter;
import com.elvalin.utils.Constants;
import com.elvalin.utils.Permission;
import com.elvalin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReplacePhotoActivity extends BaseApp {
    private static String TAG = "SelectPhotoActivity";
    @BindView(R.id.recycler_view_folder)
    RecyclerView recyclerViewFolder;
    @BindView(R.id.recycler_view_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.recycler_view_photo_selected)
    RecyclerView recyclerViewPhotoSelected;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.banner_container)
    LinearLayout banner_container;
    private final int PERMISSION_REQUEST_CODE_WRITE = 1;
    private final int PERMISSION_REQUEST_CODE_READ = 11;
    /**
     * Column 0 is the folder (bucket) name and column 1 the file path, and getPicBuckets reads
     * them by these indexes.
     */
    private final String[] projection = {MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
    /**
     * getPictures reads only index 1, the file path.
     */
    private final String[] projection2 = {MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
    /**
     * Folder names in the order getPicBuckets found them; entry i pairs with coverPaths entry i
     * and is what setFolderItemClick looks up.
     */
    private List<String> bucketNames = new ArrayList<>();
    private List<String> coverPaths = new ArrayList<>();
    private FolderReplaceAdapter folderReplaceAdapter;
    private GalleryReplaceAdapter galleryReplaceAdapter;
    /**
     * Paths of the open folder's images, newest first; setPhotoItemClick looks them up by grid
     * position.
     */
    public List<String> imagesList = new ArrayList<>();
    private Activity ac;
    private AdView adView;
    private int maxSelection = 14;
    /**
     * Static and assigned in init(), which runs before anything here reads it, whether Admob in
     * onCreate or the check in onResume.
     */
    private static SharedPreferences mediaPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        // Binding must come before init, which configures the bound views.
        ButterKnife.bind(this);
        // init and Admob both use ac, so it is assigned before either runs.
        ac=this;

        init();

        // Folders load here only when the permissions are already held; otherwise
        // onRequestPermissionsResult carries on once the user answers.
        CheckPermission();
        // This banner is built unconditionally, but onResume follows onCreate, hides the container
        // and rebuilds the banner only when the flags allow ads, so a disabled banner never shows.
        Admob();
    }
    @Override
    protected void onResume() {
        banner_container.setVisibility(View.GONE);

        // Ads show only when neither stored flag equals "Y" (case ignored, a missing key read as
        // empty) and Constants.Show_ads is "Y".
        if (!mediaPrefs.getString(Constants.Inapp_Ads, "").equalsIgnoreCase("Y")&& !mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y")){
            if (Constants.Show_ads.equalsIgnoreCase("Y")){
                Admob();
            }
        }
        super.onResume();
    }
    private void Admob() {
        // Destroys and clears any earlier banner so that each call (onCreate, then every
        // onResume) leaves a single AdView in the container, kept in adView for onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        banner_container.removeAllViews();
        boolean isTablet = Utils.isTablet(ac);
        // The banner id comes from preferences, falling back to Constants.facebook_banner_id1;
        // tablets get the height-90 size and other devices the height-50 size.
        adView = new AdView(ac,mediaPrefs.getString(Constants.facebook_banner_id,Constants.facebook_banner_id1), isTablet ? AdSize.BANNER_HEIGHT_90: AdSize.BANNER_HEIGHT_50);
        banner_container.addView(adView);
        banner_container.setVisibility(View.VISIBLE);
        adView.loadAd();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void init() {
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(ac, 3));
        // A zero change duration makes changed items redraw in place without the default
        // cross-fade.
        recyclerViewPhoto.getItemAnimator().setChangeDuration(0);

        recyclerViewFolder.setLayoutManager(new GridLayoutManager(ac, 3));
        recyclerViewFolder.setItemAnimator(new DefaultItemAnimator());

        // A single pick needs neither the selected-photos strip nor the next button from the
        // shared layout, so both are hidden.
        recyclerViewPhotoSelected.setVisibility(View.GONE);
        txtTitle.setText("Replace Image");
        txtNext.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        // The photo grid is visible only after a folder was opened, so back first returns to the
        // folder grid with its folders still loaded.
        if (recyclerViewPhoto.getVisibility()==View.VISIBLE){
            recyclerViewFolder.setVisibility(View.VISIBLE);
            recyclerViewPhoto.setVisibility(View.GONE);
        }else {
            finish();
        }
    }
    /**
     * position indexes imagesList as it stood when the grid was filled; the screen finishes right
     * after setResult, so only one image can be returned.
     */
    public void setPhotoItemClick(int position) {
        Log.e(TAG, "onClick: =="+imagesList.get(position));
        Intent returnIntent = new Intent();
        returnIntent.putExtra("path", "" + imagesList.get(position));
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }
    public void setFolderItemClick(int position) {
        // The folder is queried again by name, so the grid shows its images as they are now, not
        // as they were during the folder scan.
        getPictures(bucketNames.get(position));
    }

    private void PhotoRecyclerView() {
        // A new adapter is built each time a folder opens, over the imagesList object that
        // getPictures just refilled.
        galleryReplaceAdapter = new GalleryReplaceAdapter(imagesList,ac);
        recyclerViewPhoto.setAdapter(galleryReplaceAdapter);
        recyclerViewFolder.setVisibility(View.GONE);
        recyclerViewPhoto.setVisibility(View.VISIBLE);
    }

    private void FolderRecyclerView() {
        // All three lists are emptied before the scan, so a scan that stops on an interrupt leaves
        // them empty rather than holding old entries.
        coverPaths.clear();
        imagesList.clear();
        bucketNames.clear();
        getPicBuckets();
    }

    public void getPicBuckets() {
        // Rows come in ascending DATE_ADDED order, so the last row is the newest image.
        Cursor cur = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.MediaColumns.DATE_ADDED);
        ArrayList<String> tempBucketList = new ArrayList<String>(cur.getCount());
        ArrayList<String> tempPathList = new ArrayList<String>(cur.getCount());
        HashSet<String> albumSet = new HashSet<String>();
        // Walk newest first so each bucket keeps its most recent image as cover
        if (cur.moveToLast()) {
            do {
                // Thread.interrupted clears the flag as it tests it; on an interrupt the method
                // returns without touching the lists or the folder grid.
                if (Thread.interrupted()) {
                    return;
                }
                String bucket = cur.getString(cur.getColumnIndex(projection[0]));
                String path = cur.getString(cur.getColumnIndex(projection[1]));
                File file = new File(path);
                // Rows whose file no longer exists on disk are skipped, so a folder without any
                // existing file gets no entry.
                if (file.exists()) {
                    // Only a bucket's first row in this newest-first walk is kept: rows
                    // (Camera,a), (Shots,b), (Camera,c) in date order are walked as c, b, a,
                    // giving buckets [Camera, Shots] with covers [c, b].
                    if (!albumSet.contains(bucket)) {
                        tempBucketList.add(bucket);
                        tempPathList.add(path);
                        albumSet.add(bucket);
                    }
                }
            } while (cur.moveToPrevious());
        }
        cur.close();
        // The lists are replaced only after the whole scan and stay parallel: the cover of
        // bucketNames[i] is coverPaths[i].
        bucketNames.clear();
        coverPaths.clear();
        bucketNames.addAll(tempBucketList);
        coverPaths.addAll(tempPathList);
        FillList();
    }

    private void FillList() {
        folderReplaceAdapter = new FolderReplaceAdapter(bucketNames, coverPaths, ac);
        recyclerViewFolder.setAdapter(folderReplaceAdapter);
        recyclerViewFolder.setVisibility(View.VISIBLE);
        // Showing the folder grid also hides the photo grid, returning the screen to its first
        // level.
        recyclerViewPhoto.setVisibility(View.GONE);
    }


    public void getPictures(String bucket) {

        // Only rows whose bucket display name equals the tapped name are selected, in ascending
        // date order, so the walk from the last row lists the newest image first.
        Cursor cur = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection2,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{bucket}, MediaStore.MediaColumns.DATE_ADDED);
        ArrayList<String> tempImagesList = new ArrayList<>(cur.getCount());
        HashSet<String> albumSet = new HashSet<>();
        if (cur.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                String path = cur.getString(cur.getColumnIndex(projection2[1]));
                File file = new File(path);
                if (file.exists()) {
                    // The path set drops repeated paths, so each file appears once in the grid.
                    if (!albumSet.contains(path)) {
                        tempImagesList.add(path);
                        albumSet.add(path);
                    }
                }
            } while (cur.moveToPrevious());
        }
        cur.close();
        // imagesList is refilled in place, not reassigned, so the adapter and setPhotoItemClick
        // work on the same list object.
        imagesList.clear();
        imagesList.addAll(tempImagesList);
        PhotoRecyclerView();
    }


    private void CheckPermission() {
        // Runtime permission requests exist only from Android M (API 23); earlier versions grant
        // permissions at install, so folders load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Permission.checkPermission_write(this)) {
                init_read();
            } else {
                Permission.requestPermission_write(this, PERMISSION_REQUEST_CODE_WRITE);
            }
        } else {
            FolderRecyclerView();
        }
    }
    private void init_read() {
        // Reached once write is held, either already or just granted; it loads folders or asks for
        // read.
        if (Permission.checkPermission_read(this)) {
            FolderRecyclerView();
        } else {
            Permission.requestPermission_read(this, PERMISSION_REQUEST_CODE_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // On denial a toast shows, the screen stays open and the folder grid remains empty.
            case PERMISSION_REQUEST_CODE_WRITE:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting write leads on to the read check rather than straight to loading.
                    init_read();

                } else {
                    Utils.showToast(this, getResources().getString(R.string.accept_permission));
                }
                break;
            case PERMISSION_REQUEST_CODE_READ:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FolderRecyclerView();
                } else {
                    Utils.showToast(this, getResources().getString(R.string.accept_permission));
                }
                break;
        }
    }

}
