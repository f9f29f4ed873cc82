/*
 * Lets the user pick several images from device storage and hands them to the editor screen chosen
 * by the stored Type: up to 14 images, or 1 when Type is "insta". Image folders from MediaStore
 * fill one grid, and opening a folder fills the photo grid with its images, newest first. Tapping
 * an image adds its path to imagesSelected, and FillSelected redraws the selected strip, the next
 * button and the "n / max" counter after every add or remove. The next button starts
 * FreeStyleActivity, GridActivity or InstaActivity with the paths in the "result" extra. Folder
 * loading waits for write and then read storage permission on Android M and later, and the banner
 * is built only on resume when stored flags allow ads.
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
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.elvalin.BaseApp;
import com.elvalin.R;
import com.elvalin.adapter.FolderAdapter;
import com.elvalin.adapter.GalleryAdapter;
import com.elvalin.adapter.SelectedPhotoAdapter;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.grid.GridActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;
import com.elvalin.utils.Permission;
import com.elvalin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectPhotoActivity extends BaseApp {
    private static String TAG = "SelectPhotoActivity";
    @BindView(R.id.recycler_view_folder)
    RecyclerView recyclerViewFolder;
    @BindView(R.id.recycler_view_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.recycler_view_photo_selected)
    RecyclerView recyclerViewPhotoSelected;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.banner_container)
    LinearLayout banner_container;
    @BindView(R.id.txt_total_records)
    TextView txtTotalRecords;
    private final int PERMISSION_REQUEST_CODE_WRITE = 1;
    private final int PERMISSION_REQUEST_CODE_READ = 11;
    private final String[] projection = {MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
    private final String[] projection2 = {MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
    private List<String> bucketNames = new ArrayList<>();
    private List<String> coverPaths = new ArrayList<>();
    private FolderAdapter folderAdapter;
    private GalleryAdapter galleryAdapter;
    private SelectedPhotoAdapter selectedPhotoAdapter;
    public List<String> imagesList = new ArrayList<>();
    /**
     * Per-image flags for the photo grid, kept the same length as imagesList: getPictures adds one
     * false for each kept path, and PhotoRecyclerView sets each flag by whether that path is in
     * imagesSelected.
     */
    public List<Boolean> selected = new ArrayList<>();
    private Activity ac;
    private AdView adView;
    /**
     * The chosen paths in tap order, without duplicates; the selected strip shows this list and
     * onViewClicked passes it on.
     */
    public ArrayList<String> imagesSelected=new ArrayList<>();
    /**
     * The cap on imagesSelected; init lowers it to 1 for the "insta" type.
     */
    private int maxSelection = 14;
    /**
     * Static and assigned in init(), which runs in onCreate before onResume reads the ad flags.
     */
    private static SharedPreferences mediaPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        ButterKnife.bind(this);
        ac=this;
        // init sets maxSelection from the stored Type and draws the empty strip and the "0 / max"
        // counter before any folder loads.
        init();

        CheckPermission();
    }
    @Override
    protected void onResume() {
        // Unlike onCreate, this builds the banner, but only when neither stored flag equals "Y"
        // (case ignored) and Constants.Show_ads is "Y"; otherwise the container stays hidden.
        banner_container.setVisibility(View.GONE);
        if (!mediaPrefs.getString(Constants.Inapp_Ads, "").equalsIgnoreCase("Y")&& !mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y")){
            if (Constants.Show_ads.equalsIgnoreCase("Y")){
                Log.e(TAG, "onResume: " );
                Admob();
            }
        }
        super.onResume();
    }
    private void Admob() {
        if (adView != null) {
            adView.destroy();
        }
        banner_container.removeAllViews();
        boolean isTablet = Utils.isTablet(ac);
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
        // Photos show in 4 columns, folders in 3 and the selected strip in 7 small cells.
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(ac, 4));
        recyclerViewPhoto.getItemAnimator().setChangeDuration(0);

        recyclerViewFolder.setLayoutManager(new GridLayoutManager(ac, 3));
        recyclerViewFolder.setItemAnimator(new DefaultItemAnimator());

        recyclerViewPhotoSelected.setLayoutManager(new GridLayoutManager(ac, 7));
        recyclerViewPhotoSelected.setItemAnimator(new DefaultItemAnimator());
        // With Type "insta" the counter reads "0 / 1" and a second new image can no longer be
        // added.
        if (mediaPrefs.getString(Constants.Type, "").equalsIgnoreCase("insta")){
            maxSelection = 1;
        }
        FillSelected();
    }

    @OnClick(R.id.txt_next)
    public void onViewClicked() {
        // Type is read again for each branch. "freestype" and "grid" need at least two images, so
        // a tap with one selected does nothing, while "insta" starts with whatever is selected,
        // and any other Type ignores the tap. For example, with Type "grid" and 3 picks,
        // GridActivity receives the 3 paths in tap order.
        if (mediaPrefs.getString(Constants.Type, "").equalsIgnoreCase("freestype")){
            if (imagesSelected.size()>1){
                Intent intent = new Intent(ac, FreeStyleActivity.class);
                intent.putStringArrayListExtra("result", imagesSelected);
                startActivity(intent);
            }
        }else if (mediaPrefs.getString(Constants.Type, "").equalsIgnoreCase("grid")){
            if (imagesSelected.size()>1){
                Intent intent = new Intent(ac, GridActivity.class);
                intent.putStringArrayListExtra("result", imagesSelected);
                startActivity(intent);
            }
        }else if (mediaPrefs.getString(Constants.Type, "").equalsIgnoreCase("insta")){
            Intent intent = new Intent(ac, InstaActivity.class);
            intent.putStringArrayListExtra("result", imagesSelected);
            startActivity(intent);
        }
    }

    private void FillSelected() {
        // A new adapter over the same imagesSelected list is set on every refresh, redrawing the
        // whole strip.
        selectedPhotoAdapter = new SelectedPhotoAdapter(imagesSelected, ac);
        recyclerViewPhotoSelected.setAdapter(selectedPhotoAdapter);
        // The next button uses the same minimum as onViewClicked, one image for "insta" and two
        // for other types; with nothing selected the strip and the button are both hidden.
        if (imagesSelected.size() > 0) {
            recyclerViewPhotoSelected.setVisibility(View.VISIBLE);
            if (mediaPrefs.getString(Constants.Type, "").equalsIgnoreCase("insta")){
                if (imagesSelected.size() > 0) {
                    txtNext.setVisibility(View.VISIBLE);
                } else {
                    txtNext.setVisibility(View.GONE);
                }
            }else {
                if (imagesSelected.size() > 1) {
                    txtNext.setVisibility(View.VISIBLE);
                } else {
                    txtNext.setVisibility(View.GONE);
                }
            }
        } else {
            recyclerViewPhotoSelected.setVisibility(View.GONE);
            txtNext.setVisibility(View.GONE);
        }
        // For example, 3 picks with the default cap show "3 / 14".
        txtTotalRecords.setText(imagesSelected.size() + " / " + maxSelection);
    }
    @Override
    public void onBackPressed() {
        if (recyclerViewPhoto.getVisibility()==View.VISIBLE){
            recyclerViewFolder.setVisibility(View.VISIBLE);
            recyclerViewPhoto.setVisibility(View.GONE);
        }else {
            finish();
        }
    }
    public void setPhotoItemClick(int position) {
        // A tap adds the path only when it is not already chosen and the count is below
        // maxSelection; tapping an image that is already chosen leaves the list as it is.
        if (!imagesSelected.contains(imagesList.get(position)) && imagesSelected.size() < maxSelection) {
                imagesSelected.add(imagesList.get(position));
            FillSelected();
        } else if (!imagesSelected.contains(imagesList.get(position)) && (imagesSelected.size()==14)
        ) {
            Utils.showToast(ac,getResources().getString(R.string.photo_select_max9));
        }
        // The activity title shows the running count, for example "2 Image Selected" after two
        // picks.
        if (imagesSelected.size() != 0) {
            setTitle(String.valueOf(imagesSelected.size()) + " Image Selected");
        } else {
            setTitle("Select Image");
        }
    }
    public void setFolderItemClick(int position) {
        getPictures(bucketNames.get(position));
    }

    public void setPhotoRemoveClick(int position) {
            // position indexes imagesSelected in strip order, not the photo grid.
            imagesSelected.remove(position);
        FillSelected();
    }

    private void PhotoRecyclerView() {
        // Mark images of the opened folder that are already selected
        for (int i = 0; i < selected.size(); i++) {
            if (imagesSelected.contains(imagesList.get(i))) {
                selected.set(i, true);
            } else {
                selected.set(i, false);
            }
        }
        // Passing the flags with the paths lets the grid mark images chosen during an earlier
        // visit to any folder.
        galleryAdapter = new GalleryAdapter(imagesList, selected, ac);
        recyclerViewPhoto.setAdapter(galleryAdapter);
        recyclerViewFolder.setVisibility(View.GONE);
        recyclerViewPhoto.setVisibility(View.VISIBLE);
    }

    private void FolderRecyclerView() {
        // Only the folder and image lists are emptied; imagesSelected is untouched, so picks
        // survive a folder reload.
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
                // returns without refilling the lists or the folder grid.
                if (Thread.interrupted()) {
                    return;
                }
                String bucket = cur.getString(cur.getColumnIndex(projection[0]));
                String path = cur.getString(cur.getColumnIndex(projection[1]));
                File file = new File(path);
                // Missing files are skipped and only a bucket's first row in the newest-first walk
                // is kept: rows (Camera,a), (Shots,b), (Camera,c) give buckets [Camera, Shots]
                // with covers [c, b].
                if (file.exists()) {
                    if (!albumSet.contains(bucket)) {
                        tempBucketList.add(bucket);
                        tempPathList.add(path);
                        albumSet.add(bucket);
                    }
                }
            } while (cur.moveToPrevious());
        }
        cur.close();
        // Replaced only after a full scan, with bucketNames[i] paired with coverPaths[i].
        bucketNames.clear();
        coverPaths.clear();
        bucketNames.addAll(tempBucketList);
        coverPaths.addAll(tempPathList);
        FillList();
    }

    private void FillList() {
        folderAdapter = new FolderAdapter(bucketNames, coverPaths, ac);
        recyclerViewFolder.setAdapter(folderAdapter);
        recyclerViewFolder.setVisibility(View.VISIBLE);
        recyclerViewPhoto.setVisibility(View.GONE);
        folderAdapter.notifyDataSetChanged();
    }


    public void getPictures(String bucket) {
        // selected is emptied first so that it can be rebuilt with one flag for each path kept in
        // tempImagesList.
        selected.clear();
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
                    // Repeated paths are dropped, and the flag is added on the same branch so that
                    // selected stays in step with the kept paths.
                    if (!albumSet.contains(path)) {
                        tempImagesList.add(path);
                        albumSet.add(path);
                        selected.add(false);
                    }
                }
            } while (cur.moveToPrevious());
        }
        cur.close();
        imagesList.clear();
        // imagesList is refilled in place, keeping the same object that setPhotoItemClick and the
        // gallery adapter index.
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
            // On denial only a toast shows.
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
                    // Read is granted, so the folder scan starts; any paths already in
                    // imagesSelected stay chosen.
                    FolderRecyclerView();
                } else {
                    Utils.showToast(this, getResources().getString(R.string.accept_permission));
                }
                break;
        }
    }

}
