/*
 * Runs a free-form collage editor. Each photo path passed in the "result" extra is compressed and
 * decoded, then placed inside relativeView as a CollageView that can be dragged, pinch-scaled and
 * rotated, and sticker images can be stacked on top. Tool buttons go through onViewClicked to
 * methods that switch which bottom panel is visible. The public setonXxx methods take a choice
 * from a list and preview it, and img_done or img_cancel then commits or rolls it back depending
 * on which panel is showing. The tag of the last touched view, kept in imgtouchposition, picks the
 * photo that effects, borders, corners and replacement act on. Effects run in AsyncTask workers
 * behind a loading dialog, and save and share render rel_insta, whose aspect ratio the ratio tool
 * sets.
 */
package com.elvalin.ui.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.elvalin.BaseApp;
import com.elvalin.R;
import com.elvalin.adapter.editor.AbstractAdapter;
import com.elvalin.adapter.editor.ArtisticAdapter;
import com.elvalin.adapter.editor.BackgroundMainAdapter;
import com.elvalin.adapter.editor.BorderColorAdapter;
import com.elvalin.adapter.editor.ColorAdapter;
import com.elvalin.adapter.editor.DotAdapter;
import com.elvalin.adapter.editor.EmojiAdapter;
import com.elvalin.adapter.editor.GradientAdapter;
import com.elvalin.adapter.editor.HalloweenAdapter;
import com.elvalin.adapter.editor.LovelyAdapter;
import com.elvalin.adapter.editor.OrnamentsAdapter;
import com.elvalin.adapter.editor.PatternAdapter;
import com.elvalin.adapter.editor.RatioAdapter;
import com.elvalin.adapter.editor.TextureAdapter;
import com.elvalin.adapter.editor.effect.PhotoEffectAdapter;
import com.elvalin.adapter.editor.effect.PhotoEffectNewAdapter;
import com.elvalin.adapter.editor.effect.PhotoGPUEffectAdapter;
import com.elvalin.adapter.editor.frame.FrameAdapter;
import com.elvalin.adapter.sticker.StickerImageAdapter;
import com.elvalin.adapter.sticker.StickerMainAdapter;
import com.elvalin.ui.collage.utils.CollageView;
import com.elvalin.ui.collage.utils.ScaleGestureDetector;
import com.elvalin.ui.collage.utils.Vector2D;
import com.elvalin.ui.grid.Callback;
import com.elvalin.ui.grid.FileUtils;
import com.elvalin.ui.grid.ratio.FixedAttribute;
import com.elvalin.ui.grid.ratio.RatioRelativeLayout;
import com.elvalin.ui.selection.ReplacePhotoActivity;
import com.elvalin.utils.Constants;
import com.elvalin.utils.PhotoEffectBitmaps;
import com.elvalin.utils.SquareLayout;
import com.elvalin.utils.Utils;
import com.nanchen.compresshelper.CompressHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;

import net.alhazmy13.imagefilter.ImageFilter;

public class FreeStyleActivity extends BaseApp {

    /**
     * Preferences that hold the purchase flags, the sticker folder list and the banner ID. The
     * field is static and assigned in initView, so onResume and FillData rely on initView having
     * run earlier in onCreate.
     */
    private static SharedPreferences mediaPrefs;
    /**
     * Created while the activity is built on the main thread, so the long-press runnable it posts
     * also runs on the main thread.
     */
    final Handler handler = new Handler();
    /**
     * Posted on each ACTION_DOWN with the system long-press timeout and removed on move or up. If
     * a finger stays down that long, it only logs the index of the touched view.
     */
    Runnable mLongPressed = new Runnable() {
        public void run() {
            Log.e(TAG, "Long press!" + imgtouchposition);
        }
    };
    private Activity ac = this;
    @BindView(R.id.squre_effect)
    SquareLayout squre_effect;
    @BindView(R.id.img_effect)
    ImageView img_effect;
    @BindView(R.id.gpuimageview)
    GPUImageView gpuimageview;
    @BindView(R.id.img_done)
    ImageView imgDone;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_insta_bg)
    ImageView img_insta_bg;
    @BindView(R.id.txt_bg)
    TextView txt_bg;
    @BindView(R.id.img_frame)
    ImageView img_frame;
    @BindView(R.id.lin_main)
    RelativeLayout linMain;
    @BindView(R.id.frame_view)
    RelativeLayout relativeView;
    @BindView(R.id.lin_background)
    LinearLayout linBackground;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_save)
    ImageView btnSave;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.rel_insta)
    RatioRelativeLayout rel_insta;
    @BindView(R.id.btn_sticker)
    ImageView btn_sticker;
    @BindView(R.id.btn_ratio)
    ImageView btn_ratio;
    @BindView(R.id.btn_frame)
    ImageView btn_frame;
    @BindView(R.id.btn_effect)
    ImageView btn_effect;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.recycler_sticker_images)
    RecyclerView recycler_view_sticker_images;
    @BindView(R.id.recycler_sticker)
    RecyclerView recycler_view_sticker;
    @BindView(R.id.gallery_effect_frame)
    RecyclerView recycler_view_effect;
    @BindView(R.id.recycler_view_border_color)
    RecyclerView recycler_view_border_color;
    @BindView(R.id.recycler_view_bg_color)
    RecyclerView recycler_view_bg_color;
    @BindView(R.id.recycler_view_bg_main)
    RecyclerView recyclerViewBgMain;
    @BindView(R.id.recycler_view_ratio)
    RecyclerView recycler_view_ratio;
    @BindView(R.id.btn_replace)
    ImageView btnReplace;
    @BindView(R.id.btn_border)
    ImageView btnBorder;
    @BindView(R.id.btn_background)
    ImageView btnBackground;
    @BindView(R.id.btn_corner)
    ImageView btnCorner;
    @BindView(R.id.seek_bar_corner)
    SeekBar seek_bar_corner;
    @BindView(R.id.banner_container)
    LinearLayout banner_container;
    /**
     * Display settings for stickers loaded through Utils.ImageLoader: the target view is cleared
     * first, the image is decoded as RGB_565 at the exact target size, cached in memory and on
     * disk, and faded in over 300 ms.
     */
    private DisplayImageOptions options;
    private ImageLoader image_loader;
    /**
     * The current banner. Admob replaces it on each resume that shows ads, and onDestroy releases
     * it.
     */
    private AdView adView;
    private ColorAdapter adapter_bg_color;
    private GradientAdapter adapter_bg_gradient;
    private TextureAdapter adapter_bg_texture;
    private HalloweenAdapter adapter_bg_halloween;
    private OrnamentsAdapter adapter_bg_ornaments;
    private AbstractAdapter adapter_bg_abstract;
    private ArtisticAdapter adapter_bg_artistic;
    private LovelyAdapter adapter_bg_lovely;
    private DotAdapter adapter_bg_dot;
    private EmojiAdapter adapter_bg_emoji;
    private PatternAdapter adapter_bg_pattern;
    private BackgroundMainAdapter adapter_mainbg;
    private PhotoGPUEffectAdapter gpueffectadapter;
    private PhotoEffectAdapter effectadapter;
    private PhotoEffectNewAdapter effectadapter_new;
    private RatioAdapter ratioadapter;
    private FrameAdapter frameadapter;
    private BorderColorAdapter adapter_border_color;
    private StickerMainAdapter stickermainadapter;
    private StickerImageAdapter stickerimageadapter;
    /**
     * Base bitmap for each photo, indexed like the photo views 0..n-1; classic effects read from
     * it. Each sticker appends null, so the list length follows relativeView's child count.
     */
    private List<Bitmap> list_bitmap;
    /**
     * Each photo as it was loaded or last replaced. The GPU and new-style effects always start
     * from it, so they never build on an earlier effect. Stickers add nothing here.
     */
    private List<Bitmap> list_image_original;
    /**
     * What each photo currently shows after a confirmed effect. The border and corner seek bars
     * draw from this list, and stickers append null to it as well.
     */
    private List<Bitmap> list_bitmap_effect;
    /**
     * Image paths of the sticker category that is open, rebuilt by SetSticker on each category
     * change.
     */
    private List<String> list_stickers;
    /**
     * Titles and thumbnail drawables of the three effect sets are parallel lists. One index picks
     * the same entry in both lists and is the galleryposition value the matching worker task
     * switches on.
     */
    private List<String> list_shape_title;
    private List<String> list_shape_title_new;
    private List<String> list_shape_title_gpu;
    private List<Integer> list_shape_effect;
    private List<Integer> list_shape_effect_new;
    private List<Integer> list_shape_effect_gpu;
    /**
     * Frame drawables. Index 0 is the empty choice that setonFrame turns into no overlay; the free
     * and paid frames follow in an order set by the purchase state.
     */
    private List<Integer> list_frame;
    /**
     * Photo paths from the intent. A replaced photo's new path is written back at the same index.
     */
    private List<String> list_selected_images;
    /**
     * Sticker category names taken from the comma-separated folder preference, with empty entries
     * removed.
     */
    private List<String> list_sticker_title;
    /**
     * The committed background value, read according to bg_type: a color int for the Color type
     * and a drawable resource ID for every other type. setBgFrame applies it.
     */
    private int main_bg;
    /**
     * Background staged by the last tapped item of an open category list and shown only as a
     * preview. temp_bg_pos is -1 when nothing has been tapped since the list opened, and ClickDone
     * then commits nothing.
     */
    private int temp_bg;
    private int temp_bg_pos;
    /**
     * Position of the committed background inside its category. It is passed to that category's
     * adapter so the current item is marked, and is -1 when nothing is marked.
     */
    private int main_pos = -1;
    /**
     * Tag for the next sticker view. Starting above 1000 keeps every sticker tag outside the
     * 0..999 range the photo tools accept, so touching a sticker never makes it the target of a
     * bitmap tool.
     */
    private int pos_sticker = 1001;
    /**
     * Count of relativeView's children. A new sticker goes in at this index, after every photo, so
     * each photo's child index stays equal to its tag.
     */
    private int total_images = 0;
    /**
     * Title of the committed background category, compared with string resources in setBgFrame. An
     * empty value means plain white.
     */
    private String bg_type = "";
    /**
     * Category of the item list that is open, copied into bg_type when ClickDone commits.
     */
    private String rec_bg_type = "";
    /**
     * ratio_type is the committed ratio. ratio_type_temp holds the last tapped ratio until
     * ClickDone copies it over, or ClickCancel applies ratio_type again.
     */
    private String ratio_type = "1:1";
    private String ratio_type_temp = "1:1";
    /**
     * Tag of the last touched collage view. It starts at 0, so the first photo is the target
     * before any touch, and a value of 1000 or more means a sticker.
     */
    private int imgtouchposition = 0;
    /**
     * Index of the chosen effect, read by the worker tasks. ClickEffect_GPU sets it to -1 so that
     * a new GPU session starts with no filter picked.
     */
    private int galleryposition = -1;
    /**
     * Last chosen frame index, checked against Constants.Free_Frame when the frame list is
     * confirmed.
     */
    private int frame_position = -1;
    private int sticker_position = 0;
    /**
     * Effect result waiting for img_done. ClickDone writes it into list_bitmap_effect and the
     * photo's view, and ClickCancel discards it.
     */
    private Bitmap bitmap_effect_apply = null;
    private int mSelectedColorBorder = Color.WHITE;
    private int mSelectedColorBorder_pos = 0;
    /**
     * Passed to every adapter built in this class.
     */
    private int page_type = Constants.PageType_2;
    /**
     * Holds "effect" or "frame". Both tools share recycler_view_effect, so ClickDone and
     * ClickCancel read this to know which one is open.
     */
    private String recycler_type = "";
    /**
     * The most recent loading dialog, closed by DismissLoading.
     */
    private AlertDialog loadingDialog = null;
    final private static String TAG = "FreeStyleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout already uses the
        // whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_freestyle);
        // Binds the @BindView fields and the @OnClick handler. Every view access after this line
        // depends on it.
        ButterKnife.bind(this);

        // This is null when the launching intent has no "result" extra, and loadPhoto then returns
        // at once.
        list_selected_images = getIntent().getStringArrayListExtra("result");
        list_image_original = new ArrayList<>();
        // initView assigns mediaPrefs and fills the effect, frame and sticker lists that onResume
        // and the click handlers need.
        initView();

        // Photo decoding is queued on relativeView, so it runs later on the main thread once the
        // view is attached rather than inside onCreate.
        relativeView.post(new Runnable() {
            @Override
            public void run() {
                loadPhoto();
            }
        });
    }

    @Override
    protected void onResume() {
        // The banner is hidden first. Admob shows it again only when ads apply: neither the
        // ads-removal nor the all-in-one purchase flag is "Y", and Constants.Show_ads is "Y".
        banner_container.setVisibility(View.GONE);
        if (!mediaPrefs.getString(Constants.Inapp_Ads, "").equalsIgnoreCase("Y") &&
                !mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y") &&
                Constants.Show_ads.equalsIgnoreCase("Y")) {
            Log.e(TAG, "onResume: ");
            Admob();
        }
        super.onResume();
    }

    /**
     * Builds a new com.facebook.ads AdView on each call. It first destroys the previous one and
     * clears the container, so at most one banner is attached. The placement ID comes from
     * preferences and falls back to Constants.facebook_banner_id1. The banner is 90 high on
     * tablets and 50 high elsewhere.
     */
    private void Admob() {
        if (adView != null) {
            adView.destroy();
        }
        banner_container.removeAllViews();
        boolean isTablet = Utils.isTablet(ac);

        adView = new AdView(ac, mediaPrefs.getString(Constants.facebook_banner_id, Constants.facebook_banner_id1), isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);

        banner_container.addView(adView);
        banner_container.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * For each selected path, compresses the file with CompressHelper, decodes it and stores the
     * same Bitmap in all three bitmap lists, so every effect mode starts from the loaded image.
     * Each photo becomes a CollageView tagged with its index, added at that same child index and
     * given its own MultiTouchListener.
     */
    private void loadPhoto() {

        if (list_selected_images == null) {
            return;
        }
        list_bitmap = new ArrayList<>();
        list_bitmap_effect = new ArrayList<>();
        int size = list_selected_images.size();
        // Any children from an earlier build are cleared before the photos are added again.
        relativeView.removeAllViews();

        for (int i = 0; i < size; i++) {
            File file = new File(list_selected_images.get(i));
            // compressToFile's return value replaces file, so the bitmap below is decoded from the
            // compressed copy.
            file = CompressHelper.getDefault(this).compressToFile(file);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            list_bitmap.add(bitmap);
            list_bitmap_effect.add(bitmap);
            list_image_original.add(bitmap);

            CollageView imageView = new CollageView(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
            imageView.setImageBitmap(bitmap);
            imageView.setTag(i);
            // Each view gets its own listener, so pointer and pivot state is never shared between
            // views.
            imageView.setOnTouchListener(new MultiTouchListener());
            relativeView.addView(imageView, i);
            // total_images ends equal to the photo count, which is where setonStickerClick inserts
            // the first sticker.
            total_images++;
        }
    }

    /**
     * Sets up the image loader, the preferences and the layout managers of every list, then fills
     * the data lists and attaches the two seek bar listeners. mediaPrefs must be assigned before
     * FillData, which reads the sticker folders and purchase flags.
     */
    private void initView() {
        image_loader = ImageLoader.getInstance();
        // The singleton ImageLoader needs a configuration before Utils.ImageLoader can load
        // stickers through it.
        image_loader.init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);

        recycler_view_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Sticker images show in a three-column grid. Every other list scrolls horizontally in one
        // row.
        recycler_view_sticker_images.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerViewBgMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_border_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_bg_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_ratio.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // This is set after ButterKnife.bind, so it replaces the listener that @OnClick bound to
        // btn_back. Back therefore calls onBackPressed directly and skips onViewClicked.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The starting background is white, and the empty bg_type also makes setBgFrame use white.
        main_bg = getResources().getColor(R.color.white00);
        FillData();
        SeekBarBorderListener();
        SeekBarCornerListener();
    }

    /**
     * Rounds the selected photo's corners as the bar moves. The radius is twice the progress, so
     * progress 15 gives 30. The rounded bitmap is set on the view only and stored in no list, so a
     * border change or a confirmed effect redraws from list_bitmap_effect without the rounding.
     */
    private void SeekBarCornerListener() {
        seek_bar_corner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int mRadius = progress * 2;
                // Only photo tags pass this test. Sticker tags start at 1001 and have no entry in
                // the bitmap lists.
                if (imgtouchposition != -1 && imgtouchposition < 1000) {
                    Bitmap mbitmap = PhotoEffectBitmaps.getRoundedCornerBitmap(list_bitmap_effect.get(imgtouchposition), mRadius, FreeStyleActivity.this);
                    ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(mbitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Draws a border in the current border color around the selected photo as the bar moves. The
     * border size is twice the progress, so progress 10 gives 20. Like the corners, the result is
     * shown on the view only.
     */
    private void SeekBarBorderListener() {
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress of 0 passes a border size of 0 to getBorderBitmap.
                int mBorder = progress * 2;
                if (imgtouchposition != -1 && imgtouchposition < 1000) {
                    // As with corners, the border is drawn on list_bitmap_effect, so it replaces
                    // any previous border or rounding and does not add to it. mSelectedColorBorder
                    // starts at opaque white.
                    Bitmap mbitmap = PhotoEffectBitmaps.getBorderBitmap(list_bitmap_effect.get(imgtouchposition), mSelectedColorBorder, mBorder, FreeStyleActivity.this);
                    ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(mbitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Handles every tool button listed in the annotation. Each click first hides both seek bars
     * and the border color list, so the border and corner tools close when another button is
     * pressed. ClickBorder and ClickCorner then reopen what they need.
     */
    @OnClick({R.id.btn_back, R.id.btn_background, R.id.btn_sticker, R.id.btn_ratio, R.id.btn_frame,
            R.id.btn_effect, R.id.btn_replace, R.id.btn_border, R.id.btn_share, R.id.btn_save, R.id.img_done, R.id.img_cancel,
            R.id.btn_effect_new, R.id.btn_effect_gpu, R.id.btn_corner})
    public void onViewClicked(View view) {
        seek_bar.setVisibility(View.GONE);
        seek_bar_corner.setVisibility(View.GONE);
        recycler_view_border_color.setVisibility(View.GONE);
        recycler_view_border_color.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.btn_background:
                ClickBackground();
                break;
            case R.id.btn_sticker:
                // Stickers load by path through ImageLoader, so this tool needs a connection and
                // at least one category name.
                if (Utils.hasConnection(ac)) {
                    if (list_sticker_title.isEmpty()) {
                        Utils.showToast(ac, getResources().getString(R.string.no_sticker));
                    } else {
                        ClickSticker();
                    }
                } else {
                    Utils.showToast(ac, getResources().getString(R.string.no_internet));
                }
                break;
            case R.id.btn_ratio:
                ClickRatio();
                break;
            case R.id.btn_frame:
                ClickFrame();
                break;
            case R.id.btn_effect:
                ClickEffect();
                break;
            case R.id.btn_effect_new:
                ClickEffect_New();
                break;
            case R.id.btn_effect_gpu:
                ClickEffect_GPU();
                break;
            case R.id.btn_replace:
                ClickReplace();
                break;
            case R.id.btn_border:
                ClickBorder();
                break;
            case R.id.btn_corner:
                ClickCorner();
                break;
            case R.id.btn_share:
                ClickShare();
                break;
            case R.id.btn_save:
                ClickSave(view);
                break;
            case R.id.img_done:
                ClickDone();
                break;
            case R.id.img_cancel:
                ClickCancel();
                break;
        }
    }

    /**
     * Hides every panel and the collage container. Each caller then shows only the views its mode
     * needs, which keeps panels from overlapping.
     */
    private void CommonHide() {
        linMain.setVisibility(View.GONE);
        linBackground.setVisibility(View.GONE);
        recycler_view_ratio.setVisibility(View.GONE);
        recyclerViewBgMain.setVisibility(View.GONE);
        recycler_view_bg_color.setVisibility(View.GONE);
        recycler_view_effect.setVisibility(View.GONE);
        rel_insta.setVisibility(View.GONE);
        recycler_view_sticker.setVisibility(View.GONE);
        recycler_view_sticker_images.setVisibility(View.GONE);
        squre_effect.setVisibility(View.GONE);
    }

    /**
     * Stores the picked classic effect index and starts BitmapWorkerTask, which reads
     * galleryposition and imgtouchposition in the background. The task's loading dialog is modal
     * and cannot be cancelled, so these fields are not changed by the user while it runs.
     */
    public void setonEffectClick(int position) {
        galleryposition = position;
        new BitmapWorkerTask(img_effect).execute();
    }

    /**
     * Same as setonEffectClick, but the worker applies the ImageFilter presets to the photo's
     * original bitmap.
     */
    public void setonEffectClickNew(int position) {
        galleryposition = position;
        new BitmapWorkerTaskNew(img_effect).execute();
    }

    /**
     * Same as setonEffectClick for the GPU effects. The worker only swaps the filter on
     * gpuimageview, which already holds the photo.
     */
    public void setonEffectClickGPU(int position) {
        galleryposition = position;
        new BitmapWorkerTaskNew_GPU(gpuimageview).execute();
    }

    /**
     * Adds a sticker loaded from the given path as a new movable view. The null entries keep
     * list_bitmap and list_bitmap_effect as long as relativeView's child list.
     */
    public void setonStickerClick(String title) {
        list_bitmap.add(null);
        list_bitmap_effect.add(null);
        CollageView imageView = new CollageView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);

        Utils.ImageLoader(image_loader, options, title, imageView);
        // The tag comes from pos_sticker, so the first sticker is 1001, the next 1002, and so on.
        imageView.setTag(pos_sticker);
        imageView.setOnTouchListener(new MultiTouchListener());
        // Inserting at total_images puts the sticker after every existing child, so earlier child
        // indices are unchanged.
        relativeView.addView(imageView, total_images);
        pos_sticker++;
        total_images++;
        // Once the sticker is placed, the editor goes back to the main toolbar with the collage
        // visible.
        CommonHide();
        linMain.setVisibility(View.VISIBLE);
        rel_insta.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the sticker panel with a new category adapter built from list_sticker_title.
     * onViewClicked has already checked that the list is not empty, so get(0) below always has an
     * item.
     */
    private void ClickSticker() {
        txt_bg.setText(getResources().getString(R.string.txt_Sticker));
        stickermainadapter = new StickerMainAdapter(this, list_sticker_title, page_type);
        recycler_view_sticker.setAdapter(stickermainadapter);
        CommonHide();
        rel_insta.setVisibility(View.GONE);
        squre_effect.setVisibility(View.GONE);
        linBackground.setVisibility(View.VISIBLE);
        recycler_view_sticker.setVisibility(View.VISIBLE);
        recycler_view_sticker_images.setVisibility(View.VISIBLE);
        // The image grid opens on the first category, lower-cased with spaces as underscores to
        // match the preference keys HomeActivity stores, as StickerMainAdapter sends it.
        SetSticker(list_sticker_title.get(0).toLowerCase().replace(" ", "_"));
    }

    /**
     * Renders rel_insta to a new file made by FileUtils.getNewFile with the app_name1 string.
     */
    private void ClickSave(final View view) {
        loadInterstitialAd_open();
        // The callback shows its result on the Snackbar anchored to the clicked button.
        File mFile = FileUtils.getNewFile(this, getResources().getString(R.string.app_name1));

        // The value 100 is passed through to FileUtils.saveframe_View together with the target
        // file.
        FileUtils.saveframe_View(rel_insta, mFile, 100, new Callback() {
            @Override
            public void onSuccess() {
                Snackbar.make(view, R.string.txt_save_success, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed() {
                Snackbar.make(view, R.string.txt_save_failed, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders rel_insta to a bitmap and turns it into a URI with FileUtils.getImageUri. It then
     * offers the image to apps that take ACTION_SEND with an image type. If no app can take it,
     * the exception is only printed.
     */
    private void ClickShare() {
        loadInterstitialAd_open();
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileUtils.getImageUri(this, FileUtils.createBitmap_view(rel_insta)));
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name1)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the ratio list with the committed ratio marked. Tapping a ratio previews it through
     * setonClickRatio, ClickDone commits it, and ClickCancel restores ratio_type.
     */
    private void ClickRatio() {
        txt_bg.setText(getResources().getString(R.string.txt_Ratio));
        ratioadapter = new RatioAdapter(this, page_type);
        recycler_view_ratio.setAdapter(ratioadapter);
        ratioadapter.RefreshAdapter(ratio_type);
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linBackground.setVisibility(View.VISIBLE);
        recycler_view_ratio.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses recycler_view_effect for frames. recycler_type is set first so that Done and Cancel
     * treat the list as frames. A new FrameAdapter is built from list_frame on every open.
     */
    private void ClickFrame() {
        recycler_type = "frame";
        frameadapter = new FrameAdapter(this, list_frame, page_type);
        recycler_view_effect.setAdapter(frameadapter);
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linBackground.setVisibility(View.VISIBLE);
        recycler_view_effect.setVisibility(View.VISIBLE);
        txt_bg.setText(getResources().getString(R.string.txt_Frame));
    }

    /**
     * Acts only when a photo is selected. The preview starts from that photo's unedited original.
     * Tapping an item runs BitmapWorkerTaskNew, and ClickDone writes the result back.
     */
    private void ClickEffect_New() {
        if (imgtouchposition > -1 && imgtouchposition < 1000) {
            recycler_type = "effect";
            txt_bg.setText(getResources().getString(R.string.txt_Effect_new));
            // The preview shows the original, not the current effect, because the new-style
            // presets always start from list_image_original.
            img_effect.setImageBitmap(list_image_original.get(imgtouchposition));
            effectadapter_new = new PhotoEffectNewAdapter(ac, list_shape_effect_new, list_shape_title_new, page_type);
            recycler_view_effect.setAdapter(effectadapter_new);
            CommonHide();
            img_effect.setVisibility(View.VISIBLE);
            squre_effect.setVisibility(View.VISIBLE);
            gpuimageview.setVisibility(View.GONE);
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.VISIBLE);
        } else {
            Utils.showToast(ac, getResources().getString(R.string.txt_select_frame));
        }
    }

    /**
     * Loads the selected photo's original into the GPUImageView with a plain GPUImageFilter, which
     * draws the image unchanged. If Done is pressed before any item is tapped, the photo is
     * rendered without a filter.
     */
    private void ClickEffect_GPU() {
        if (imgtouchposition > -1 && imgtouchposition < 1000) {
            recycler_type = "effect";
            txt_bg.setText(getResources().getString(R.string.txt_Effect_gpu));
            gpuimageview.setImage(list_image_original.get(imgtouchposition));
            gpuimageview.setFilter(new GPUImageFilter());
            galleryposition = -1;
            gpueffectadapter = new PhotoGPUEffectAdapter(ac, list_shape_effect_gpu, list_shape_title_gpu, page_type);
            recycler_view_effect.setAdapter(gpueffectadapter);
            CommonHide();
            img_effect.setVisibility(View.GONE);
            // ClickDone checks this visibility to tell a GPU session apart from a bitmap-effect
            // session.
            gpuimageview.setVisibility(View.VISIBLE);
            squre_effect.setVisibility(View.VISIBLE);
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.VISIBLE);
        } else {
            Utils.showToast(ac, getResources().getString(R.string.txt_select_frame));
        }
    }

    /**
     * Opens the same effect panel as the other two modes. Here the preview and BitmapWorkerTask
     * use the photo's list_bitmap entry.
     */
    private void ClickEffect() {
        if (imgtouchposition > -1 && imgtouchposition < 1000) {
            txt_bg.setText(getResources().getString(R.string.txt_Effect));
            recycler_type = "effect";
            // Classic effects preview list_bitmap.
            img_effect.setImageBitmap(list_bitmap.get(imgtouchposition));
            effectadapter = new PhotoEffectAdapter(this, list_shape_effect, list_shape_title, page_type);
            recycler_view_effect.setAdapter(effectadapter);
            CommonHide();
            img_effect.setVisibility(View.VISIBLE);
            gpuimageview.setVisibility(View.GONE);
            squre_effect.setVisibility(View.VISIBLE);
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.VISIBLE);
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }

    /**
     * Opens the background category list with the committed category marked. Tapping a category
     * goes to setonClickMainBg.
     */
    private void ClickBackground() {
        txt_bg.setText(getResources().getString(R.string.txt_Background));
        adapter_mainbg = new BackgroundMainAdapter(this, page_type);
        recyclerViewBgMain.setAdapter(adapter_mainbg);
        adapter_mainbg.RefreshAdapter(bg_type);
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linBackground.setVisibility(View.VISIBLE);
        recyclerViewBgMain.setVisibility(View.VISIBLE);
    }

    /**
     * Confirms the open panel. The panels are tested in this order: background items, background
     * categories, effect or frame list, ratio list, sticker list, and the first visible one
     * decides what happens.
     */
    private void ClickDone() {
        loadInterstitialAd();
        // When the item list is open, its preview is committed, and the tool then returns to the
        // category list instead of closing.
        if (recycler_view_bg_color.getVisibility() == View.VISIBLE) {
            txt_bg.setText(getResources().getString(R.string.txt_Background));
            // The preview values become the committed background here. setBgFrame then redraws
            // from the committed fields.
            // A list closed with no item tapped keeps the committed background.
            if (temp_bg_pos != -1) {
                bg_type = rec_bg_type;
                main_bg = temp_bg;
                main_pos = temp_bg_pos;
            }
            recyclerViewBgMain.setVisibility(View.VISIBLE);
            recycler_view_bg_color.setVisibility(View.GONE);
            recycler_view_effect.setVisibility(View.GONE);
            recycler_view_ratio.setVisibility(View.GONE);
            recycler_view_sticker.setVisibility(View.GONE);
            // Marks the newly committed category in the category list.
            adapter_mainbg.RefreshAdapter(bg_type);

            setBgFrame();
        } else if (recyclerViewBgMain.getVisibility() == View.VISIBLE) {
            // Confirming the category list closes the background tool. The background itself was
            // already committed by the item list or by the White entry.
            txt_bg.setText(getResources().getString(R.string.txt_Background));
            linMain.setVisibility(View.VISIBLE);
            linBackground.setVisibility(View.GONE);
        } else if (recycler_view_effect.getVisibility() == View.VISIBLE) {
            if (recycler_type.equalsIgnoreCase("effect")) {
                txt_bg.setText(getResources().getString(R.string.txt_Background));
                linMain.setVisibility(View.VISIBLE);
                linBackground.setVisibility(View.GONE);
                rel_insta.setVisibility(View.VISIBLE);
                squre_effect.setVisibility(View.GONE);
                // getBitmapWithFilterApplied renders the original through the filter currently set
                // on the view into a new bitmap. Removing and re-adding at one index replaces that
                // photo's entry without shifting the others.
                if (gpuimageview.getVisibility() == View.VISIBLE) {
                    bitmap_effect_apply = gpuimageview.getGPUImage().getBitmapWithFilterApplied(list_image_original.get(imgtouchposition));
                    if (bitmap_effect_apply != null) {
                        Log.e(TAG, "onClick: gpu");
                        list_bitmap_effect.remove(imgtouchposition);
                        ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(bitmap_effect_apply);
                        list_bitmap_effect.add(imgtouchposition, bitmap_effect_apply);
                        bitmap_effect_apply = null;
                    } else {
                        Log.e(TAG, "onClick: gpu-else");
                    }
                } else {
                    // Bitmap effects were placed in bitmap_effect_apply by the worker's
                    // onPostExecute. If no item was tapped, it is null and the photo keeps what it
                    // shows.
                    if (bitmap_effect_apply != null) {

                        if (imgtouchposition != -1 && imgtouchposition < 1000) {
                            list_bitmap_effect.remove(imgtouchposition);
                            ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(bitmap_effect_apply);
                            list_bitmap_effect.add(imgtouchposition, bitmap_effect_apply);
                        }
                        bitmap_effect_apply = null;
                    }
                }

            } else if (recycler_type.equalsIgnoreCase("frame")) {
                // Without a frame or all-in-one purchase, a frame_position above
                // Constants.Free_Frame shows the paid-frame toast and leaves the list open.
                // Otherwise the overlay already shown by setonFrame stays and the list closes.
                if (frame_position > Constants.Free_Frame && !(mediaPrefs.getString(Constants.Inapp_Frame, "").equalsIgnoreCase("Y")) &&
                        !(mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y"))) {
                    Utils.showToast(this, getResources().getString(R.string.paid_frame));
                } else {
                    txt_bg.setText(getResources().getString(R.string.txt_Background));
                    linMain.setVisibility(View.VISIBLE);
                    linBackground.setVisibility(View.GONE);
                    rel_insta.setVisibility(View.VISIBLE);
                    squre_effect.setVisibility(View.GONE);
                }
            }
        } else if (recycler_view_ratio.getVisibility() == View.VISIBLE) {
            txt_bg.setText(getResources().getString(R.string.txt_Background));
            CommonHide();
            rel_insta.setVisibility(View.VISIBLE);
            linMain.setVisibility(View.VISIBLE);
            // The previewed ratio becomes the committed one and is applied again.
            ratio_type = ratio_type_temp;
            setRatio(ratio_type);
        } else if (recycler_view_sticker.getVisibility() == View.VISIBLE) {
            CommonHide();
            linMain.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Backs out of the open panel using the same order of visibility tests as ClickDone. It
     * restores the committed state wherever a preview changed it.
     */
    private void ClickCancel() {
        loadInterstitialAd();
        txt_bg.setText(getResources().getString(R.string.txt_Background));
        if (recycler_view_bg_color.getVisibility() == View.VISIBLE) {
            // Redraws the committed background over any preview from the item list. The staged
            // temp values stay behind, but setonClickMainBg resets temp_bg_pos before the next
            // list can be confirmed.
            setBgFrame();
            recyclerViewBgMain.setVisibility(View.VISIBLE);
            recycler_view_bg_color.setVisibility(View.GONE);
            recycler_view_effect.setVisibility(View.GONE);
            recycler_view_ratio.setVisibility(View.GONE);
            adapter_mainbg.RefreshAdapter(bg_type);
        } else if (recyclerViewBgMain.getVisibility() == View.VISIBLE) {
            linMain.setVisibility(View.VISIBLE);
            linBackground.setVisibility(View.GONE);
        } else if (recycler_view_effect.getVisibility() == View.VISIBLE) {
            linMain.setVisibility(View.VISIBLE);
            linBackground.setVisibility(View.GONE);
            rel_insta.setVisibility(View.VISIBLE);
            squre_effect.setVisibility(View.GONE);
            if (recycler_type.equalsIgnoreCase("effect")) {
                // The pending effect is dropped. The collage view was never changed during the
                // preview, so nothing has to be restored.
                bitmap_effect_apply = null;
            } else if (recycler_type.equalsIgnoreCase("frame")) {
                // Hides the frame overlay entirely rather than going back to an earlier frame.
                img_frame.setVisibility(View.GONE);
            }
        } else if (recycler_view_ratio.getVisibility() == View.VISIBLE) {
            CommonHide();
            linMain.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.VISIBLE);
            // Applies the committed ratio again over the preview.
            setRatio(ratio_type);
        } else if (recycler_view_sticker.getVisibility() == View.VISIBLE) {
            CommonHide();
            linMain.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replacement works only on photos. A sticker tag of 1001 or more gets the select-frame toast.
     */
    private void ClickReplace() {
        if (imgtouchposition > -1 && imgtouchposition < 1000) {
            showSelectedPhotoDialog();
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }

    private void ClickBorder() {
        seek_bar.setVisibility(View.VISIBLE);
        recycler_view_border_color.setVisibility(View.VISIBLE);
    }

    private void ClickCorner() {
        seek_bar_corner.setVisibility(View.VISIBLE);
        recycler_view_border_color.setVisibility(View.GONE);
    }

    /**
     * Request code 101 is what onActivityResult matches to handle the chosen photo.
     */
    private void showSelectedPhotoDialog() {
        Intent intent = new Intent(this, ReplacePhotoActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * On a successful replace, reads the chosen path from the "path" extra and writes it into
     * list_selected_images at the selected index. It compresses and decodes the file the same way
     * loadPhoto does, then puts the new bitmap on the view and into all three bitmap lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                loadInterstitialAd();
                String url = data.getStringExtra("path");
                Log.e(TAG, "onActivityResult: " + url);
                list_selected_images.remove(imgtouchposition);
                list_selected_images.add(imgtouchposition, url);
                File file = new File(url);
                file = CompressHelper.getDefault(this).compressToFile(file);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (imgtouchposition != -1 && imgtouchposition < 1000) {
                    ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(bitmap);
                    // The original, the base and the shown bitmap are reset, so earlier effects,
                    // borders and corners on this photo are dropped.
                    list_bitmap.set(imgtouchposition, bitmap);
                    list_bitmap_effect.set(imgtouchposition, bitmap);
                    list_image_original.set(imgtouchposition, bitmap);
                }
            }
        }
    }

    /**
     * Applies the committed background by reading main_bg according to bg_type. Color uses it as a
     * color int, Gradient as a drawable resource, and the tiled-image types as a decoded bitmap
     * repeated on both axes. Any other value, including the empty type, gives white. Types are
     * compared with localized string resources, so bg_type must hold one of those titles.
     */
    private void setBgFrame() {
        if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Color))) {
            img_insta_bg.setBackgroundColor(main_bg);
        } else if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Gradient))) {
            img_insta_bg.setBackgroundResource(main_bg);
        } else if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Texture)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Ornaments)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Halloween)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Abstract)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Artistic)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Dot)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Emoji)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Lovely)) ||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Pattern))) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), main_bg);
            BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
            background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // setBackground exists from API 16. Older devices get the resource set directly,
            // without the repeat mode set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                img_insta_bg.setBackground(background);
            } else {
                img_insta_bg.setBackgroundResource(main_bg);
            }
        } else {
            img_insta_bg.setBackgroundColor(getResources().getColor(R.color.white00));
        }
    }

    /**
     * Previews a gradient resource. It does not set rec_bg_type, because setonClickMainBg already
     * recorded Gradient when this list opened.
     */
    public void setonBGGradientClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        img_insta_bg.setBackgroundResource(color);
    }

    /**
     * Each tiled-image category follows this pattern: stage the resource and its position, record
     * the category title, and preview the resource as a repeating tile on img_insta_bg. Nothing is
     * committed until ClickDone.
     */
    public void setonBGAbstractClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Abstract);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Dot-category version of the tiled preview described at setonBGAbstractClick.
     */
    public void setonBGDotClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Dot);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Lovely-category version of the tiled preview.
     */
    public void setonBGLovelyClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Lovely);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Pattern-category version of the tiled preview.
     */
    public void setonBGPatternClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Pattern);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Emoji-category version of the tiled preview.
     */
    public void setonBGEmojiClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Emoji);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Artistic-category version of the tiled preview.
     */
    public void setonBGArtisticClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Artistic);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Texture-category version of the tiled preview.
     */
    public void setonBGTextureClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Texture);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Halloween-category version of the tiled preview.
     */
    public void setonBGHalloweenClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Halloween);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Ornaments-category version of the tiled preview.
     */
    public void setonBGOrnamentsClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Ornaments);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img_insta_bg.setBackground(background);
        } else {
            img_insta_bg.setBackgroundResource(color);
        }
    }

    /**
     * Only stores the color and its list position. Nothing is redrawn here, so the new color shows
     * on the next change of the border seek bar.
     */
    public void setonBorderColorClick(int pos, int color) {
        mSelectedColorBorder = color;
        mSelectedColorBorder_pos = pos;
    }

    /**
     * Previews a color int directly. Like gradients, its category was recorded when the Color list
     * opened.
     */
    public void setonBGColorClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        img_insta_bg.setBackgroundColor(color);
    }

    /**
     * Previews a ratio on rel_insta and stores it in ratio_type_temp. Square and landscape ratios
     * fix the width attribute, and portrait ones fix the height. A string other than the ten
     * listed leaves the layout unchanged but is still stored and marked.
     */
    public void setonClickRatio(String mRatio) {
        ratio_type_temp = mRatio;
        if (mRatio.equalsIgnoreCase("1:1")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 1, 1);
        } else if (mRatio.equalsIgnoreCase("1:2")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 1, 2);
        } else if (mRatio.equalsIgnoreCase("2:3")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 2, 3);
        } else if (mRatio.equalsIgnoreCase("3:2")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 3, 2);
        } else if (mRatio.equalsIgnoreCase("3:4")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 3, 4);
        } else if (mRatio.equalsIgnoreCase("4:3")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 4, 3);
        } else if (mRatio.equalsIgnoreCase("4:5")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 4, 5);
        } else if (mRatio.equalsIgnoreCase("5:4")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 5, 4);
        } else if (mRatio.equalsIgnoreCase("9:16")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 9, 16);
        } else if (mRatio.equalsIgnoreCase("16:9")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 16, 9);
        }
        // Marks the previewed ratio in the list, which stays open until Done or Cancel.
        ratioadapter.RefreshAdapter(ratio_type_temp);
    }

    /**
     * Uses the same mapping as setonClickRatio without touching ratio_type_temp or the adapter.
     * ClickDone calls it to commit a ratio and ClickCancel calls it to restore one.
     */
    public void setRatio(String ratio_type) {
        if (ratio_type.equalsIgnoreCase("1:1")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 1, 1);
        } else if (ratio_type.equalsIgnoreCase("1:2")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 1, 2);
        } else if (ratio_type.equalsIgnoreCase("2:3")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 2, 3);
        } else if (ratio_type.equalsIgnoreCase("3:2")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 3, 2);
        } else if (ratio_type.equalsIgnoreCase("3:4")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 3, 4);
        } else if (ratio_type.equalsIgnoreCase("4:3")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 4, 3);
        } else if (ratio_type.equalsIgnoreCase("4:5")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 4, 5);
        } else if (ratio_type.equalsIgnoreCase("5:4")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 5, 4);
        } else if (ratio_type.equalsIgnoreCase("9:16")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 9, 16);
        } else if (ratio_type.equalsIgnoreCase("16:9")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 16, 9);
        }
    }

    /**
     * Shows the chosen frame over the collage at once. Position 0 is the empty entry and hides the
     * overlay. Payment is checked only later, in ClickDone.
     */
    public void setonFrame(int position) {
        frame_position = position;
        if (position == 0) {
            img_frame.setVisibility(View.GONE);
        } else {
            img_frame.setVisibility(View.VISIBLE);
            // The frame drawable is set as the view's background, taken from list_frame at the
            // chosen position.
            img_frame.setBackgroundResource(list_frame.get(position));
        }
    }

    /**
     * Handles a background category tap. White commits a plain white background at once. Every
     * other title records itself in rec_bg_type, shows its name and opens its item list, marking
     * main_pos only when it is the committed category. For example, with Texture committed at
     * position 4, opening Texture marks item 4 and opening Dot marks nothing.
     */
    public void setonClickMainBg(String title) {
        // Nothing is staged until an item of the opened list is tapped; see ClickDone.
        temp_bg_pos = -1;
        // White bypasses the item list and Done: bg_type and main_pos are cleared, and setBgFrame
        // draws white straight away.
        if (title.equalsIgnoreCase(getResources().getString(R.string.txt_White))) {
            rec_bg_type = "";
            bg_type = "";
            main_bg = getResources().getColor(R.color.white00);
            main_pos = -1;
            setBgFrame();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Color))) {
            rec_bg_type = title;
            txt_bg.setText(title);
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Color))) {
                adapter_bg_color = new ColorAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_color = new ColorAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_color);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Gradient))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Gradient))) {
                adapter_bg_gradient = new GradientAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_gradient = new GradientAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_gradient);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Texture))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Texture))) {
                adapter_bg_texture = new TextureAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_texture = new TextureAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_texture);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Ornaments))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Ornaments))) {
                adapter_bg_ornaments = new OrnamentsAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_ornaments = new OrnamentsAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_ornaments);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Halloween))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Halloween))) {
                adapter_bg_halloween = new HalloweenAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_halloween = new HalloweenAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_halloween);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Abstract))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Abstract))) {
                adapter_bg_abstract = new AbstractAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_abstract = new AbstractAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_abstract);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Artistic))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Artistic))) {
                adapter_bg_artistic = new ArtisticAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_artistic = new ArtisticAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_artistic);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Dot))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Dot))) {
                adapter_bg_dot = new DotAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_dot = new DotAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_dot);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Emoji))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Emoji))) {
                adapter_bg_emoji = new EmojiAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_emoji = new EmojiAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_emoji);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Lovely))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Lovely))) {
                adapter_bg_lovely = new LovelyAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_lovely = new LovelyAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_lovely);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Pattern))) {
            txt_bg.setText(title);
            rec_bg_type = title;
            if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Pattern))) {
                adapter_bg_pattern = new PatternAdapter(this, main_pos, page_type);
            } else {
                adapter_bg_pattern = new PatternAdapter(this, -1, page_type);
            }
            recycler_view_bg_color.setAdapter(adapter_bg_pattern);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the static lists the panels use. Each effect set is a title list and a thumbnail list
     * in the same order, and their indices are the galleryposition values a worker task switches
     * on. An entry added here needs a matching case at the same place in that task.
     */
    private void FillData() {
        // Category names come from a single comma-separated preference value.
        list_sticker_title = new ArrayList<>(Arrays.asList(mediaPrefs.getString(Constants.folder, "").split(",")));
        // An unset or empty preference splits into one empty name, which is no folder.
        list_sticker_title.remove("");

        // Starts with mSelectedColorBorder_pos marked, which is 0 when the activity is created.
        adapter_border_color = new BorderColorAdapter(this, mSelectedColorBorder_pos, page_type);
        recycler_view_border_color.setAdapter(adapter_border_color);

        // 38 entries, index 0 to 37, matching the filter chain in BitmapWorkerTaskNew_GPU.
        list_shape_effect_gpu = new ArrayList<>();
        list_shape_title_gpu = new ArrayList<>();
        list_shape_effect_gpu.add(R.drawable.gpu_none_1550059316364);
        list_shape_effect_gpu.add(R.drawable.gpu_saturationblend_1550058812139);
        list_shape_effect_gpu.add(R.drawable.gpu_colorinvert_1550058848430);
        list_shape_effect_gpu.add(R.drawable.gpu_halftone_1550058855931);
        list_shape_effect_gpu.add(R.drawable.gpu_crosshatch_1550058869014);
        list_shape_effect_gpu.add(R.drawable.gpu_exposure_1550058873113);
        list_shape_effect_gpu.add(R.drawable.gpu_sepiatone_1550058888257);
        list_shape_effect_gpu.add(R.drawable.gpu_haze_1550058890804);
        list_shape_effect_gpu.add(R.drawable.gpu_hueblend_1550058892589);
        list_shape_effect_gpu.add(R.drawable.gpu_hue_1550058894920);
        list_shape_effect_gpu.add(R.drawable.gpu_falsecolor_1550058897613);
        list_shape_effect_gpu.add(R.drawable.gpu_monochrome_1550058899534);
        list_shape_effect_gpu.add(R.drawable.gpu_emboss_1550058901921);
        list_shape_effect_gpu.add(R.drawable.gpu_posterize_1550058905269);
        list_shape_effect_gpu.add(R.drawable.gpu_sobeledgedetection_1550058915522);
        list_shape_effect_gpu.add(R.drawable.gpu_sobelthreshold_1550058918152);
        list_shape_effect_gpu.add(R.drawable.gpu_directionalsobeledgedetection_1550058923642);
        list_shape_effect_gpu.add(R.drawable.gpu_thresholdedgedetection_1550058925992);
        list_shape_effect_gpu.add(R.drawable.gpu_sketch_1550058928624);
        list_shape_effect_gpu.add(R.drawable.gpu_toon_1550058931248);
        list_shape_effect_gpu.add(R.drawable.gpu_smoothtoon_1550058933392);
        list_shape_effect_gpu.add(R.drawable.gpu_cga_colorspace_1550058936411);
        list_shape_effect_gpu.add(R.drawable.gpu_laplacian_1550058956216);
        list_shape_effect_gpu.add(R.drawable.gpu_bulge_distortion_1550058982100);
        list_shape_effect_gpu.add(R.drawable.gpu_kuwahara_1550058984926);
        list_shape_effect_gpu.add(R.drawable.gpu_vignette_1550058986985);
        list_shape_effect_gpu.add(R.drawable.gpu_swirl_1550058989264);
        list_shape_effect_gpu.add(R.drawable.gpu_box_blur_1550058991167);
        list_shape_effect_gpu.add(R.drawable.gpu_sphererefraction_1550058993287);
        list_shape_effect_gpu.add(R.drawable.gpu_glasssphere_1550058995313);
        list_shape_effect_gpu.add(R.drawable.gpu_dilation_1550058996818);
        list_shape_effect_gpu.add(R.drawable.gpu_dissolveblend_1550059008275);
        list_shape_effect_gpu.add(R.drawable.gpu_softlightblend_1550059010274);
        list_shape_effect_gpu.add(R.drawable.gpu_color_blend_1550059012235);
        list_shape_effect_gpu.add(R.drawable.gpu_alphablend_1550059013480);
        list_shape_effect_gpu.add(R.drawable.gpu_weakpixelinclusion_1550062168356);
        list_shape_effect_gpu.add(R.drawable.gpu_overlayblend_1550059074488);
        list_shape_effect_gpu.add(R.drawable.gpu_lightenblend_1550059076795);

        // Titles for the GPU thumbnails above, in the same order.
        list_shape_title_gpu.add("None");
        list_shape_title_gpu.add("Saturation Blend");
        list_shape_title_gpu.add("Color Invert");
        list_shape_title_gpu.add("Half Tone");
        list_shape_title_gpu.add("Crosshatch");
        list_shape_title_gpu.add("Exposure");
        list_shape_title_gpu.add("Sepia Tone");
        list_shape_title_gpu.add("Haze");
        list_shape_title_gpu.add("Hue Blend");
        list_shape_title_gpu.add("Hue");
        list_shape_title_gpu.add("False Color");
        list_shape_title_gpu.add("Mono Chrome");
        list_shape_title_gpu.add("Emboss");
        list_shape_title_gpu.add("Posterize");
        list_shape_title_gpu.add("Sobel Edge\nDetection");
        list_shape_title_gpu.add("Sobel Threshold");
        list_shape_title_gpu.add("Directional Sobel\nEdge Detection");
        list_shape_title_gpu.add("Threshold Edge\nDetection");
        list_shape_title_gpu.add("Sketch");
        list_shape_title_gpu.add("Toon");
        list_shape_title_gpu.add("Smooth Toon");
        list_shape_title_gpu.add("CGAC olorspace");
        list_shape_title_gpu.add("Laplacian");
        list_shape_title_gpu.add("Bulge Distortion");
        list_shape_title_gpu.add("Kuwahara");
        list_shape_title_gpu.add("Vignette");
        list_shape_title_gpu.add("Swirl");
        list_shape_title_gpu.add("Box Blur");
        list_shape_title_gpu.add("Sphere Refraction");
        list_shape_title_gpu.add("Glass Sphere");
        list_shape_title_gpu.add("Dilation");
        list_shape_title_gpu.add("Dissolve Blend");
        list_shape_title_gpu.add("SoftLight Blend");
        list_shape_title_gpu.add("Color Blend");
        list_shape_title_gpu.add("Alpha Blend");
        list_shape_title_gpu.add("WeakPixel\nInclusion");
        list_shape_title_gpu.add("Overlay Blend");
        list_shape_title_gpu.add("Lighten Blend");

        // 33 titles, index 0 to 32, used by BitmapWorkerTask. list_shape_effect below holds their
        // thumbnails in the same order.
        list_shape_title = new ArrayList<>();
        list_shape_title.add("None");
        list_shape_title.add("SepiaToning 1");
        list_shape_title.add("SepiaToning 2");
        list_shape_title.add("SepiaToning 3");
        list_shape_title.add("SepiaToning 4");
        list_shape_title.add("SepiaToning 5");
        list_shape_title.add("SepiaToning 6");
        list_shape_title.add("ColorFilter 1");
        list_shape_title.add("ColorFilter 2");
        list_shape_title.add("ColorFilter 3");
        list_shape_title.add("ColorFilter 4");
        list_shape_title.add("ColorFilter 5");
        list_shape_title.add("Greyscale");
        list_shape_title.add("Gamma 1");
        list_shape_title.add("Gamma 2");
        list_shape_title.add("Invert");
        list_shape_title.add("ColorDepth 1");
        list_shape_title.add("ColorDepth 2");
        list_shape_title.add("ColorDepth 3");
        list_shape_title.add("Contrast");
        list_shape_title.add("Brightness");
        list_shape_title.add("Engrave");
        list_shape_title.add("Boost 1");
        list_shape_title.add("Boost 2");
        list_shape_title.add("Boost 3");
        list_shape_title.add("TintImage 1");
        list_shape_title.add("TintImage 2");
        list_shape_title.add("SnowEffect");
        list_shape_title.add("BlackFilter");
        list_shape_title.add("ShadingFilter 1");
        list_shape_title.add("ShadingFilter 2");
        list_shape_title.add("SaturationFilter");
        list_shape_title.add("HueFilter");

        list_shape_effect = new ArrayList<>();
        list_shape_effect.add(R.drawable.effect_none_20181230_131057);
        list_shape_effect.add(R.drawable.effect_sepiatoning1_20181230_130842);
        list_shape_effect.add(R.drawable.effect_sepiatoning2_20181230_130845);
        list_shape_effect.add(R.drawable.effect_sepiatoning3_20181230_130848);
        list_shape_effect.add(R.drawable.effect_sepiatoning4_20181230_130851);
        list_shape_effect.add(R.drawable.effect_sepiatoning5_20181230_130855);
        list_shape_effect.add(R.drawable.effect_sepiatoning6_20181230_130859);
        list_shape_effect.add(R.drawable.effect_colorfilter1_20181230_130904);
        list_shape_effect.add(R.drawable.effect_colorfilter2_20181230_130924);
        list_shape_effect.add(R.drawable.effect_colorfilter3_20181230_130927);
        list_shape_effect.add(R.drawable.effect_colorfilter4_20181230_130930);
        list_shape_effect.add(R.drawable.effect_colorfilter5_20181230_130934);
        list_shape_effect.add(R.drawable.effect_greyscale_20181230_130938);
        list_shape_effect.add(R.drawable.effect_gamma1_20181230_130941);
        list_shape_effect.add(R.drawable.effect_gamma2_20181230_130944);
        list_shape_effect.add(R.drawable.effect_invert_20181230_130948);
        list_shape_effect.add(R.drawable.effect_colordepth1_20181230_130951);
        list_shape_effect.add(R.drawable.effect_colordepth2_20181230_130954);
        list_shape_effect.add(R.drawable.effect_colordepth3_20181230_130957);
        list_shape_effect.add(R.drawable.effect_contrast_20181230_131000);
        list_shape_effect.add(R.drawable.effect_brightness_20181230_131003);
        list_shape_effect.add(R.drawable.effect_engrave_20181230_131010);
        list_shape_effect.add(R.drawable.effect_boost1_20181230_131015);
        list_shape_effect.add(R.drawable.effect_boost2_20181230_131018);
        list_shape_effect.add(R.drawable.effect_boost3_20181230_131022);
        list_shape_effect.add(R.drawable.effect_tintimage1_20181230_131024);
        list_shape_effect.add(R.drawable.effect_tintimage2_20181230_131028);
        list_shape_effect.add(R.drawable.effect_snoweffect_20181230_131031);
        list_shape_effect.add(R.drawable.effect_blackfilter_20181230_131034);
        list_shape_effect.add(R.drawable.effect_shadingfilter1_20181230_131036);
        list_shape_effect.add(R.drawable.effect_shadingfilter2_20181230_131039);
        list_shape_effect.add(R.drawable.effect_saturationfilter_20181230_131044);
        list_shape_effect.add(R.drawable.effect_huefilter_20181230_131050);

        // 20 titles, index 0 to 19, used by BitmapWorkerTaskNew, with the thumbnails in
        // list_shape_effect_new in the same order.
        list_shape_title_new = new ArrayList<>();
        list_shape_title_new.add("None");
        list_shape_title_new.add("GRAY");
        list_shape_title_new.add("RELIEF");
        list_shape_title_new.add("AVERAGE BLUR");
        list_shape_title_new.add("OIL");
        list_shape_title_new.add("NEON");
        list_shape_title_new.add("PIXELATE");
        list_shape_title_new.add("TV");
        list_shape_title_new.add("INVERT");
        list_shape_title_new.add("BLOCK");
        list_shape_title_new.add("OLD");
        list_shape_title_new.add("SHARPEN");
        list_shape_title_new.add("LIGHT");
        list_shape_title_new.add("LOMO");
        list_shape_title_new.add("HDR");
        list_shape_title_new.add("GAUSSIAN BLUR");
        list_shape_title_new.add("SOFT GLOW");
        list_shape_title_new.add("SKETCH");
        list_shape_title_new.add("MOTION BLUR");
        list_shape_title_new.add("GOTHAM");

        list_shape_effect_new = new ArrayList<>();
        list_shape_effect_new.add(R.drawable.effect_none_20181230_131057);
        list_shape_effect_new.add(R.drawable.new_gray_20181230_123544);
        list_shape_effect_new.add(R.drawable.new_relief_20181230_123721);
        list_shape_effect_new.add(R.drawable.new_average_blue_20181230_123653);
        list_shape_effect_new.add(R.drawable.new_oil_20181230_123639);
        list_shape_effect_new.add(R.drawable.new_neon_20181230_123835);
        list_shape_effect_new.add(R.drawable.new_pixelate_20181230_124011);
        list_shape_effect_new.add(R.drawable.new_tv_20181230_124031);
        list_shape_effect_new.add(R.drawable.new_invert_20181230_124016);
        list_shape_effect_new.add(R.drawable.new_block_20181230_124318);
        list_shape_effect_new.add(R.drawable.new_old_20181230_124400);
        list_shape_effect_new.add(R.drawable.new_sharpen_20181230_124419);
        list_shape_effect_new.add(R.drawable.new_light_20181230_124434);
        list_shape_effect_new.add(R.drawable.new_lomo_20181230_124532);
        list_shape_effect_new.add(R.drawable.new_hdr_20181230_130520);
        list_shape_effect_new.add(R.drawable.new_gaussian_blue_20181230_130722);
        list_shape_effect_new.add(R.drawable.new_soft_glow_20181230_130616);
        list_shape_effect_new.add(R.drawable.new_sketch_20181230_130736);
        list_shape_effect_new.add(R.drawable.new_motion_blue_20181230_130733);
        list_shape_effect_new.add(R.drawable.new_gotham_20181230_130630);

        list_frame = new ArrayList<>();

        List<Integer> list_frame_paid = new ArrayList<>();
        List<Integer> list_frame_free = new ArrayList<>();

        // Index 0 is the no-frame entry, for which setonFrame hides the overlay.
        list_frame.add(R.drawable.ic_box_white);
        list_frame_free.add(R.mipmap.frame_free1);
        list_frame_free.add(R.mipmap.frame_free2);
        list_frame_free.add(R.mipmap.frame_free3);
        list_frame_free.add(R.mipmap.frame_free4);
        list_frame_free.add(R.mipmap.frame_free5);
        list_frame_free.add(R.mipmap.frame_free6);
        list_frame_free.add(R.mipmap.frame_free7);
        list_frame_free.add(R.mipmap.frame_free8);
        list_frame_free.add(R.mipmap.frame_free9);
        list_frame_free.add(R.mipmap.frame_free10);
        list_frame_free.add(R.mipmap.frame_free11);
        list_frame_free.add(R.mipmap.frame_free12);
        list_frame_free.add(R.mipmap.frame_free13);
        list_frame_free.add(R.mipmap.frame_free14);
        list_frame_free.add(R.mipmap.frame_free15);
        list_frame_free.add(R.mipmap.frame_free16);
        list_frame_free.add(R.mipmap.frame_free17);
        list_frame_free.add(R.mipmap.frame_free18);
        list_frame_free.add(R.mipmap.frame_free19);
        list_frame_free.add(R.mipmap.frame_free20);
        list_frame_free.add(R.mipmap.frame_free21);
        list_frame_free.add(R.mipmap.frame_free22);
        list_frame_free.add(R.mipmap.frame_free23);

        list_frame_paid.add(R.mipmap.frame_paid1);
        list_frame_paid.add(R.mipmap.frame_paid2);
        list_frame_paid.add(R.mipmap.frame_paid3);
        list_frame_paid.add(R.mipmap.frame_paid4);
        list_frame_paid.add(R.mipmap.frame_paid5);
        list_frame_paid.add(R.mipmap.frame_paid6);
        list_frame_paid.add(R.mipmap.frame_paid7);
        list_frame_paid.add(R.mipmap.frame_paid8);
        list_frame_paid.add(R.mipmap.frame_paid9);
        list_frame_paid.add(R.mipmap.frame_paid10);
        list_frame_paid.add(R.mipmap.frame_paid11);
        list_frame_paid.add(R.mipmap.frame_paid12);
        list_frame_paid.add(R.mipmap.frame_paid13);
        list_frame_paid.add(R.mipmap.frame_paid14);
        list_frame_paid.add(R.mipmap.frame_paid15);
        list_frame_paid.add(R.mipmap.frame_paid16);
        list_frame_paid.add(R.mipmap.frame_paid17);
        list_frame_paid.add(R.mipmap.frame_paid18);
        list_frame_paid.add(R.mipmap.frame_paid19);
        list_frame_paid.add(R.mipmap.frame_paid20);
        list_frame_paid.add(R.mipmap.frame_paid21);
        list_frame_paid.add(R.mipmap.frame_paid22);
        list_frame_paid.add(R.mipmap.frame_paid23);
        list_frame_paid.add(R.mipmap.frame_paid24);

        // Buyers of frames or the all-in-one purchase see the 24 paid frames first. Everyone else
        // sees the 23 free frames at positions 1 to 23 with the paid ones after them. ClickDone's
        // check against Constants.Free_Frame uses these positions.
        if (mediaPrefs.getString(Constants.Inapp_Frame, "").equalsIgnoreCase("Y") || mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y")) {
            list_frame.addAll(list_frame_paid);
            list_frame.addAll(list_frame_free);
        } else {
            list_frame.addAll(list_frame_free);
            list_frame.addAll(list_frame_paid);
        }
    }

    /**
     * Builds the image list for one category from two comma-separated preference values, one of
     * free names and one of paid names, each falling back to Constants.default_images. Each name
     * becomes a path, so a category love with free names a,b gives love/free/a.png and
     * love/free/b.png.
     */
    public void SetSticker(String category) {
        Log.e(TAG, "SetSticker: " + category);
        boolean isPrime;
        // isPrime is true when the all-in-one or the sticker purchase flag is "Y".
        if (mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y") || mediaPrefs.getString(Constants.Inapp_Sticker, "").equalsIgnoreCase("Y")) {
            Log.e(TAG, "SetSticker: " + mediaPrefs.getString(Constants.Inapp_all, "") + mediaPrefs.getString(Constants.Inapp_Sticker, ""));
            isPrime = true;
        } else {
            isPrime = false;
        }

        String[] free_array = (mediaPrefs.getString(category + "_" + Constants.free, Constants.default_images)).split(",");
        String[] paid_array = (mediaPrefs.getString(category + "_" + Constants.paid, Constants.default_images)).split(",");

        List<String> paid = new ArrayList<>();
        List<String> free = new ArrayList<>();

        for (int i = 0; i < paid_array.length; i++) {
            paid.add(category + "/paid/" + paid_array[i] + ".png");
        }

        for (int i = 0; i < free_array.length; i++) {
            free.add(category + "/free/" + free_array[i] + ".png");
        }

        // Buyers get paid stickers first and others get free ones first. isPrime is passed to the
        // adapter as well.
        if (isPrime) {
            list_stickers = new ArrayList<>();
            list_stickers.addAll(paid);
            list_stickers.addAll(free);
        } else {
            list_stickers = new ArrayList<>();
            list_stickers.addAll(free);
            list_stickers.addAll(paid);
        }
        Log.e(TAG, "SetSticker: " + list_stickers.size());
        stickerimageadapter = new StickerImageAdapter(this, page_type, list_stickers, isPrime);
        recycler_view_sticker_images.setAdapter(stickerimageadapter);
    }

    /**
     * Each worker task's constructor opens this dialog. It cannot be dismissed by the user, so
     * they must wait for the task. loadingDialog refers only to the most recent dialog.
     */
    public void ShowLoading() {
        // Inflated with a null parent, since AlertDialog supplies its own container for the view.
        LayoutInflater factoryloading = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View Dialog_Layout_Loading = factoryloading.inflate(R.layout.dialog_effect_loading, null);
        AlertDialog.Builder alertDialogBuilderloading = new AlertDialog.Builder(this);
        alertDialogBuilderloading.setView(Dialog_Layout_Loading);
        alertDialogBuilderloading.setCancelable(false);
        // Each call creates a new dialog and overwrites loadingDialog, so only the latest one can
        // be dismissed through this field.
        loadingDialog = alertDialogBuilderloading.create();
        loadingDialog.show();
    }

    /**
     * If no dialog has been shown yet, loadingDialog is null and the resulting exception is caught
     * and printed.
     */
    public void DismissLoading() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialAd_open() {
    }

    private void loadInterstitialAd() {
    }

    /**
     * Swaps the GPUImageView filter for the chosen index. The view is changed only on the main
     * thread, so doInBackground queues that change with runOnUiThread and returns null. The queued
     * runnable runs before onPostExecute, which reaches the main thread later, so the dialog
     * closes after the filter is set.
     */
    class BitmapWorkerTaskNew_GPU extends AsyncTask<Integer, Void, Bitmap> {
        GPUImageView gpuImageView;

        public BitmapWorkerTaskNew_GPU(GPUImageView imageView) {
            gpuImageView = imageView;
            // The constructor runs on the main thread in setonEffectClickGPU, so the dialog opens
            // before the work starts.
            ShowLoading();
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gpuimageview.setImage((Bitmap) null);
                    // Index order follows list_shape_title_gpu, from 0 None with the pass-through
                    // filter up to 37 Lighten Blend.
                    if (galleryposition == 0) {
                        gpuimageview.setFilter(new GPUImageFilter());
                    } else if (galleryposition == 1) {
                        gpuimageview.setFilter(new GPUImageSaturationBlendFilter());
                    } else if (galleryposition == 2) {
                        gpuimageview.setFilter(new GPUImageColorInvertFilter());
                    } else if (galleryposition == 3) {
                        gpuimageview.setFilter(new GPUImageHalftoneFilter());
                    } else if (galleryposition == 4) {
                        gpuimageview.setFilter(new GPUImageCrosshatchFilter());
                    } else if (galleryposition == 5) {
                        gpuimageview.setFilter(new GPUImageExposureFilter());
                    } else if (galleryposition == 6) {
                        gpuimageview.setFilter(new GPUImageSepiaToneFilter());
                    } else if (galleryposition == 7) {
                        gpuimageview.setFilter(new GPUImageHazeFilter());
                    } else if (galleryposition == 8) {
                        gpuimageview.setFilter(new GPUImageHueBlendFilter());
                    } else if (galleryposition == 9) {
                        gpuimageview.setFilter(new GPUImageHueFilter());
                    } else if (galleryposition == 10) {
                        gpuimageview.setFilter(new GPUImageFalseColorFilter());
                    } else if (galleryposition == 11) {
                        gpuimageview.setFilter(new GPUImageMonochromeFilter());
                    } else if (galleryposition == 12) {
                        gpuimageview.setFilter(new GPUImageEmbossFilter());
                    } else if (galleryposition == 13) {
                        gpuimageview.setFilter(new GPUImagePosterizeFilter());
                    } else if (galleryposition == 14) {
                        gpuimageview.setFilter(new GPUImageSobelEdgeDetectionFilter());
                    } else if (galleryposition == 15) {
                        gpuimageview.setFilter(new GPUImageSobelThresholdFilter());
                    } else if (galleryposition == 16) {
                        gpuimageview.setFilter(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    } else if (galleryposition == 17) {
                        gpuimageview.setFilter(new GPUImageThresholdEdgeDetectionFilter());
                    } else if (galleryposition == 18) {
                        gpuimageview.setFilter(new GPUImageSketchFilter());
                    } else if (galleryposition == 19) {
                        gpuimageview.setFilter(new GPUImageToonFilter());
                    } else if (galleryposition == 20) {
                        gpuimageview.setFilter(new GPUImageSmoothToonFilter());
                    } else if (galleryposition == 21) {
                        gpuimageview.setFilter(new GPUImageCGAColorspaceFilter());
                    } else if (galleryposition == 22) {
                        gpuimageview.setFilter(new GPUImageLaplacianFilter());
                    } else if (galleryposition == 23) {
                        gpuimageview.setFilter(new GPUImageBulgeDistortionFilter());
                    } else if (galleryposition == 24) {
                        gpuimageview.setFilter(new GPUImageKuwaharaFilter());
                    } else if (galleryposition == 25) {
                        gpuimageview.setFilter(new GPUImageVignetteFilter());
                    } else if (galleryposition == 26) {
                        gpuimageview.setFilter(new GPUImageSwirlFilter());
                    } else if (galleryposition == 27) {
                        gpuimageview.setFilter(new GPUImageBoxBlurFilter());
                    } else if (galleryposition == 28) {
                        gpuimageview.setFilter(new GPUImageSphereRefractionFilter());
                    } else if (galleryposition == 29) {
                        gpuimageview.setFilter(new GPUImageGlassSphereFilter());
                    } else if (galleryposition == 30) {
                        gpuimageview.setFilter(new GPUImageDilationFilter());
                    } else if (galleryposition == 31) {
                        gpuimageview.setFilter(new GPUImageDissolveBlendFilter());
                    } else if (galleryposition == 32) {
                        gpuimageview.setFilter(new GPUImageSoftLightBlendFilter());
                    } else if (galleryposition == 33) {
                        gpuimageview.setFilter(new GPUImageColorBlendFilter());
                    } else if (galleryposition == 34) {
                        gpuimageview.setFilter(new GPUImageAlphaBlendFilter());
                    } else if (galleryposition == 35) {
                        gpuimageview.setFilter(new GPUImageWeakPixelInclusionFilter());
                    } else if (galleryposition == 36) {
                        gpuimageview.setFilter(new GPUImageOverlayBlendFilter());
                    } else if (galleryposition == 37) {
                        gpuimageview.setFilter(new GPUImageLightenBlendFilter());
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            DismissLoading();
        }
    }

    /**
     * Applies an ImageFilter preset to the selected photo's original off the main thread. The
     * index order matches list_shape_title_new, and index 0 returns the original unchanged.
     */
    class BitmapWorkerTaskNew extends AsyncTask<Integer, Void, Bitmap> {
        ImageView imageView;

        public BitmapWorkerTaskNew(ImageView imageView) {
            this.imageView = imageView;
            ShowLoading();
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {

            // Reads the selected photo while the modal dialog opened in the constructor is
            // showing.
            Bitmap original = list_image_original.get(imgtouchposition);
            Bitmap newbit = null;
            if (galleryposition == 0) {
                newbit = list_image_original.get(imgtouchposition);
            } else if (galleryposition == 1) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.GRAY);
            } else if (galleryposition == 2) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.RELIEF);
            } else if (galleryposition == 3) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.AVERAGE_BLUR, 9);
            } else if (galleryposition == 4) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.OIL, 10);
            } else if (galleryposition == 5) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.NEON, 200, 50, 100);
            } else if (galleryposition == 6) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.PIXELATE, 9);
            } else if (galleryposition == 7) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.TV);
            } else if (galleryposition == 8) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.INVERT);
            } else if (galleryposition == 9) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.BLOCK);
            }else if (galleryposition == 10) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.OLD);
            }else if (galleryposition == 11) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.SHARPEN);
            }else if (galleryposition == 12) {
                // LIGHT is centred on the image, with a radius of half the shorter side. For 800
                // by 600, the centre is 400, 300 and the radius is 300.
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.LIGHT, original.getWidth()/2, original.getHeight()/2, Math.min(original.getWidth()/2, original.getHeight()/2));
            }else if (galleryposition == 13) {
                // Integer arithmetic runs before the cast. For a width of 800, 400 times 95 is
                // 38000, divided by 100 gives 380, passed as 380.0; a width of 801 gives the same
                // value.
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.LOMO, (double) ((original.getWidth()/2 * 95)/100));
            }else if (galleryposition == 14) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.HDR);
            }else if (galleryposition == 15) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.GAUSSIAN_BLUR, 1.2);
            }else if (galleryposition == 16) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.SOFT_GLOW, 0.6);
            }else if (galleryposition == 17) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.SKETCH);
            }else if (galleryposition == 18) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.MOTION_BLUR,5,1);
            }else if (galleryposition == 19) {
                newbit = ImageFilter.applyFilter(original, ImageFilter.Filter.GOTHAM);
            }
            return newbit;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                bitmap_effect_apply = result;
                imageView.setImageBitmap(bitmap_effect_apply);
                DismissLoading();
            }
        }
    }

    /**
     * Follows the same pattern as BitmapWorkerTaskNew but applies PhotoEffectBitmaps presets to
     * the photo's list_bitmap entry. The index order matches list_shape_title, and index 0 returns
     * the bitmap unchanged.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        ImageView imageView;

        public BitmapWorkerTask(ImageView imageView) {
            this.imageView = imageView;
            ShowLoading();
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {

            // Reads the base bitmap, so classic effects also replace any earlier effect instead of
            // stacking on it.
            Bitmap original = list_bitmap.get(imgtouchposition);
            Bitmap newbit = null;
            if (galleryposition == 0) {
                newbit = list_bitmap.get(imgtouchposition);
            } else if (galleryposition == 1) {
                newbit = PhotoEffectBitmaps.createSepiaToningEffect(original, 5, 15.0, 0.0, 0.0);
            } else if (galleryposition == 2) {
                newbit = PhotoEffectBitmaps.createSepiaToningEffect(original, 5, 0.0, 15.0, 0.0);
            } else if (galleryposition == 3) {
                newbit = PhotoEffectBitmaps.createSepiaToningEffect(original, 5, 0.0, 0.0, 15.0);
            } else if (galleryposition == 4) {
                newbit = PhotoEffectBitmaps.createSepiaToningEffect(original, 5, 15.0, 15.0, 0.0);
            } else if (galleryposition == 5) {
                newbit = PhotoEffectBitmaps.createSepiaToningEffect(original, 5, 0.0, 15.0, 15.0);
            } else if (galleryposition == 6) {
                newbit = PhotoEffectBitmaps.createSepiaToningEffect(original, 5, 15.0, 0.0, 15.0);
            } else if (galleryposition == 7) {
                newbit = PhotoEffectBitmaps.doColorFilter(original, 1.0, 0.0, 0.0);
            } else if (galleryposition == 8) {
                newbit = PhotoEffectBitmaps.doColorFilter(original, 0.0, 1.0, 0.0);
            } else if (galleryposition == 9) {
                newbit = PhotoEffectBitmaps.doColorFilter(original, 0.0, 0.0, 1.0);
            } else if (galleryposition == 10) {
                newbit = PhotoEffectBitmaps.doColorFilter(original, 0.5, 0.5, 0.5);
            } else if (galleryposition == 11) {
                newbit = PhotoEffectBitmaps.doColorFilter(original, 1.5, 1.5, 1.5);
            } else if (galleryposition == 12) {
                newbit = PhotoEffectBitmaps.doGreyscale(original);
            } else if (galleryposition == 13) {
                newbit = PhotoEffectBitmaps.doGamma(original, 0.6, 0.6, 0.6);
            } else if (galleryposition == 14) {
                newbit = PhotoEffectBitmaps.doGamma(original, 1.8, 1.8, 1.8);
            } else if (galleryposition == 15) {
                newbit = PhotoEffectBitmaps.doInvert(original);
            } else if (galleryposition == 16) {
                newbit = PhotoEffectBitmaps.decreaseColorDepth(original, 32);
            } else if (galleryposition == 17) {
                newbit = PhotoEffectBitmaps.decreaseColorDepth(original, 64);
            } else if (galleryposition == 18) {
                newbit = PhotoEffectBitmaps.decreaseColorDepth(original, 128);
            } else if (galleryposition == 19) {
                newbit = PhotoEffectBitmaps.createContrast(original, 50.0);
            } else if (galleryposition == 20) {
                newbit = PhotoEffectBitmaps.doBrightness(original, 50);
            } else if (galleryposition == 21) {
                newbit = PhotoEffectBitmaps.engrave(original);
            } else if (galleryposition == 22) {
                newbit = PhotoEffectBitmaps.boost(original, 1, 1.0f);
            } else if (galleryposition == 23) {
                newbit = PhotoEffectBitmaps.boost(original, 2, 5.0f);
            } else if (galleryposition == 24) {
                newbit = PhotoEffectBitmaps.boost(original, 3, 6.7f);
            } else if (galleryposition == 25) {
                newbit = PhotoEffectBitmaps.tintImage(original, 90);
            } else if (galleryposition == 26) {
                newbit = PhotoEffectBitmaps.tintImage(original, 270);
            } else if (galleryposition == 27) {
                newbit = PhotoEffectBitmaps.applySnowEffect(original);
            } else if (galleryposition == 28) {
                newbit = PhotoEffectBitmaps.applyBlackFilter(original);
            } else if (galleryposition == 29) {
                newbit = PhotoEffectBitmaps.applyShadingFilter(original, Color.parseColor("#FFC0CB"));
            } else if (galleryposition == 30) {
                newbit = PhotoEffectBitmaps.applyShadingFilter(original, Color.parseColor("#B8B800"));
            } else if (galleryposition == 31) {
                newbit = PhotoEffectBitmaps.applySaturationFilter(original, 10);
            } else if (galleryposition == 32) {
                newbit = PhotoEffectBitmaps.applyHueFilter(original, 10);
            }
            return newbit;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The preview updates only when a bitmap came back, and the same check guards closing
            // the dialog.
            if (result != null) {
                bitmap_effect_apply = result;
                imageView.setImageBitmap(bitmap_effect_apply);
                DismissLoading();
            }
        }
    }

    /**
     * Lets one finger drag a view and two fingers scale, rotate and move it around the gesture's
     * focus. Each view has its own instance. Two-finger events go through the ScaleGestureDetector
     * from the collage utils, whose listener builds a TransformInfo and applies it through move.
     */
    public class MultiTouchListener implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {
        private static final int INVALID_POINTER_ID = -1;
        public boolean isRotateEnabled = true;
        public boolean isTranslateEnabled = true;
        public boolean isScaleEnabled = true;
        /**
         * Bounds on the view's scale, applied in move through TransformInfo.
         */
        public float minimumScale = 0.1f;
        public float maximumScale = 10.0f;
        /**
         * The pointer that drives single-finger dragging, or -1 when none is active.
         */
        private int mActivePointerId = INVALID_POINTER_ID;
        /**
         * Touch point at ACTION_DOWN, in the view's own coordinates.
         */
        private float mPrevX;
        private float mPrevY;
        private ScaleGestureDetector mScaleGestureDetector;

        public MultiTouchListener() {
            mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
        }

        /**
         * The three double-tap callbacks only log and report the event as handled.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("Touch_double", "singal");
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.e("Touch_double", "doubletap");
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.e("Touch_double", "event");
            return true;
        }

        /**
         * Applies one scale step. It moves the pivot to the gesture's start focus without shifting
         * the view, translates by how far the focus has moved, multiplies the scale by the step
         * factor within the bounds, and adds the rotation delta. For example, a scale of 8 times a
         * factor of 1.5 is 12, which is clamped to 10.
         */
        private void move(View view, TransformInfo info) {
            computeRenderOffset(view, info.pivotX, info.pivotY);
            adjustTranslation(view, info.deltaX, info.deltaY);
            float scale = view.getScaleX() * info.deltaScale;
            scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);
            // For example, 170 plus 20 is 190, which wraps to -170.
            float rotation = adjustAngle(view.getRotation() + info.deltaAngle);
            view.setRotation(rotation);
        }

        /**
         * The deltas are in the view's own coordinates, which scale and rotate with it. mapVectors
         * applies the view matrix without its translation part, turning them into parent offsets
         * before they are added. On a view scaled by 2, a 10-unit local move becomes 20 pixels in
         * the parent.
         */
        private void adjustTranslation(View view, float deltaX, float deltaY) {
            float[] deltaVector = {deltaX, deltaY};
            view.getMatrix().mapVectors(deltaVector);
            view.setTranslationX(view.getTranslationX() + deltaVector[0]);
            view.setTranslationY(view.getTranslationY() + deltaVector[1]);
        }

        /**
         * Changing the pivot changes where a scaled or rotated view is drawn. This maps local
         * point 0,0 to the parent before and after the change and subtracts the difference from
         * the translation, so the view stays in place on screen. If the point moves from 10,0 to
         * 30,20, the translation drops by 20 on each axis.
         */
        private void computeRenderOffset(View view, float pivotX, float pivotY) {
            // During a gesture the pivot stays at the start focus, so after the first step this
            // returns at once.
            if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
                return;
            }

            float[] prevPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(prevPoint);

            view.setPivotX(pivotX);
            view.setPivotY(pivotY);

            float[] currPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(currPoint);

            float offsetX = currPoint[0] - prevPoint[0];
            float offsetY = currPoint[1] - prevPoint[1];

            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }

        /**
         * Passes every event to the scale detector first. It then records the view's tag as the
         * selected index, so any touch, even one that moves nothing, picks that view for the photo
         * tools.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            mScaleGestureDetector.onTouchEvent(view, event);
            // Tags are Integers. Concatenating with an empty string and parsing the result gives
            // the int.
            imgtouchposition = Integer.parseInt("" + view.getTag());

            if (!isTranslateEnabled) {
                return true;
            }

            int action = event.getAction();
            int actionMasked = action & MotionEvent.ACTION_MASK;

            // mPrevX and mPrevY stay at the down point. The view follows the finger, so in the
            // view's own coordinates the finger stays near where it landed, and each move's
            // difference is the distance still to cover.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                mPrevX = event.getX();
                mPrevY = event.getY();
                mActivePointerId = event.getPointerId(0);
                handler.postDelayed(mLongPressed, ViewConfiguration.getLongPressTimeout());
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                int pointerIndex = event.findPointerIndex(mActivePointerId);

                if (pointerIndex != -1) {
                    float currX = event.getX(pointerIndex);
                    float currY = event.getY(pointerIndex);

                    // Single-finger dragging pauses while a scale gesture runs, because that
                    // gesture moves the view itself.
                    if (!mScaleGestureDetector.isInProgress()) {
                        adjustTranslation(view, currX - mPrevX, currY - mPrevY);
                    }
                }
                // Any move event cancels the pending long-press log.
                handler.removeCallbacks(mLongPressed);
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                mActivePointerId = INVALID_POINTER_ID;
                handler.removeCallbacks(mLongPressed);
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // Reads from the action bits which pointer went up.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == mActivePointerId) {
                    // When the active finger lifts, the other one of indices 0 and 1 takes over,
                    // and the previous point resets to it so the view does not jump. For example,
                    // with index 0 active and lifting, index 1 becomes the active pointer.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mPrevX = event.getX(newPointerIndex);
                    mPrevY = event.getY(newPointerIndex);
                    mActivePointerId = event.getPointerId(newPointerIndex);
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                mActivePointerId = INVALID_POINTER_ID;
            }

            // The event is always consumed, so the view keeps receiving the rest of the gesture.
            return true;
        }

        /**
         * Wraps the angle by one full turn when it falls outside -180 to 180.
         */
        private float adjustAngle(float degrees) {
            if (degrees > 180.0f) {
                degrees -= 360.0f;
            } else if (degrees < -180.0f) {
                degrees += 360.0f;
            }
            return degrees;
        }

        /**
         * Carries one scale step's values from ScaleGestureListener.onScale to move.
         */
        private class TransformInfo {
            public float deltaX;
            public float deltaY;
            public float deltaScale;
            public float deltaAngle;
            public float pivotX;
            public float pivotY;
            public float minimumScale;
            public float maximumScale;
        }

        /**
         * Keeps the gesture's starting focus as the pivot and the span vector from the start of
         * the gesture for measuring rotation.
         */
        private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            private float mPivotX;
            private float mPivotY;
            private Vector2D mPrevSpanVector = new Vector2D();

            @Override
            public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
                // The focus at the start of the gesture becomes the pivot for the whole gesture.
                mPivotX = detector.getFocusX();
                mPivotY = detector.getFocusY();
                mPrevSpanVector.set(detector.getCurrentSpanVector());
                return true;
            }

            @Override
            public boolean onScale(View view, ScaleGestureDetector detector) {
                TransformInfo info = new TransformInfo();
                // Each delta falls back to no change when its flag is off: a factor of 1, an angle
                // of 0 and a movement of 0.
                info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
                info.deltaAngle = isRotateEnabled ? Vector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
                // Translation follows how far the focus has moved from where the gesture began.
                info.deltaX = isTranslateEnabled ? detector.getFocusX() - mPivotX : 0.0f;
                info.deltaY = isTranslateEnabled ? detector.getFocusY() - mPivotY : 0.0f;
                info.pivotX = mPivotX;
                info.pivotY = mPivotY;
                info.minimumScale = minimumScale;
                info.maximumScale = maximumScale;
                move(view, info);
                return false;
            }
        }
    }

    /**
     * Splits clicks by timing: a click within 300 ms of the previous one goes to onDoubleClick,
     * and any other to onSingleClick. Clicks at 1000 and 1200 ms give a single and then a double;
     * clicks at 1000 and 1400 ms give two singles.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {
        private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick(v);
                lastClickTime = 0;
            } else {
                onSingleClick(v);
            }
            lastClickTime = clickTime;
        }

        public abstract void onSingleClick(View v);

        public abstract void onDoubleClick(View v);
    }
}
