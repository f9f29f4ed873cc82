/*
 * Runs a photo grid editor. It takes photo paths from the launching intent, offers straight and
 * slant layouts sized to the photo count, and places a compressed, decoded bitmap of each photo
 * into the pieces of a FrameView. Tool buttons open one panel at a time in the shared bottom area.
 * The background, ratio and effect panels show a choice as a live preview, which Done commits and
 * Cancel drops. Effects run on the selected piece's original bitmap, in background tasks for
 * bitmap filters and on the UI thread for GPU filters, and the result replaces that piece.
 * Stickers are added as views that can be moved, scaled and rotated over the grid, and save and
 * share render the rel_insta container to an image.
 */
package com.elvalin.ui.grid;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elvalin.adapter.sticker.StickerImageAdapter;
import com.elvalin.adapter.sticker.StickerMainAdapter;
import com.elvalin.ui.collage.utils.CollageView;
import com.elvalin.ui.collage.utils.ScaleGestureDetector;
import com.elvalin.ui.collage.utils.Vector2D;
import com.elvalin.ui.grid.layout.slant.NumberSlantLayout;
import com.elvalin.ui.grid.layout.slant.SlantLayoutHelper;
import com.elvalin.ui.grid.layout.straight.NumberStraightLayout;
import com.elvalin.ui.grid.layout.straight.StraightLayoutHelper;
import com.elvalin.ui.grid.ratio.FixedAttribute;
import com.elvalin.ui.grid.ratio.RatioRelativeLayout;
import com.elvalin.ui.grid.slant.SlantFrameLayout;
import com.elvalin.ui.selection.ReplacePhotoActivity;
import com.elvalin.utils.Constants;
import com.elvalin.utils.PhotoEffectBitmaps;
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

/**
 * The public set… and Set… methods are the entry points used from the list adapters, which are
 * built with this activity as their first argument; they take an item position, a resource or
 * colour value, a title or a path. Every panel method works on the shared fields below, so what
 * Done and Cancel act on depends on the order in which the user tapped.
 */
public class GridActivity extends BaseApp {
    private static final String TAG = "GridActivity";
    /**
     * Selects which property the shared degree seek bar changes: 1 for the border line size, 2 for
     * the piece corner set through setPieceRadian. The field starts at 0, which matches neither
     * case in onScroll, so the seek bar has no effect until ClickBorder or ClickCorner sets it.
     */
    private static final int FLAG_CONTROL_LINE_SIZE = 1;
    private static final int FLAG_CONTROL_CORNER = 2;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rel_sticker)
    RelativeLayout relativeView;
    @BindView(R.id.btn_grid)
    ImageView btnGrid;
    @BindView(R.id.btn_corner)
    ImageView btnCorner;
    @BindView(R.id.btn_border)
    ImageView btnBorder;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_flip_horizontal)
    ImageView btnFlipHorizontal;
    @BindView(R.id.btn_flip_vertical)
    ImageView btnFlipVertical;
    @BindView(R.id.btn_replace)
    ImageView btnReplace;
    @BindView(R.id.btn_background)
    ImageView btnBackground;
    @BindView(R.id.btn_save)
    ImageView btnSave;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_effect)
    ImageView btn_effect;
    @BindView(R.id.btn_effect_gpu)
    ImageView btn_effect_gpu;
    @BindView(R.id.btn_effect_new)
    ImageView btn_effect_new;
    @BindView(R.id.btn_ratio)
    ImageView btn_ratio;

    /**
     * Photo paths from the "result" extra; a ReplacePhotoActivity result overwrites one entry in
     * place. Its size sets how many placeholder thumbnails and which layouts fillFrameGrid builds,
     * and loadPhoto compares it with the layout's area count.
     */
    private List<String> listPhoto = new ArrayList<>();
    /**
     * True until the first loadPhoto run, which is the only loadPhoto run that decodes files;
     * later runs reuse the bitmaps already held in list_image_in_grid.
     */
    private boolean firsttime = true;
    /**
     * The layout currently shown, set by SetPhotoInFrame; loadPhoto reads its area count to decide
     * how many pieces to add.
     */
    private FrameLayout frameLayout;
    private int controlFlag;
    /**
     * Bitmaps the grid shows, one per photo slot, including any effect committed by Done.
     * loadPhoto refills the frame view from this list after a layout change, so committed effects
     * survive a layout switch.
     */
    private List<Bitmap> list_image_in_grid;
    /**
     * The decoded photos without effects, indexed like list_image_in_grid. Every effect task and
     * the GPU commit read from here, so a second effect on a slot replaces the first instead of
     * stacking on top of it.
     */
    private List<Bitmap> list_image_original;
    @BindView(R.id.linear_seekbar)
    LinearLayout linearSeekbar;
    @BindView(R.id.frame_view)
    FrameView frameView;
    @BindView(R.id.recyclerview_frame)
    RecyclerView recyclerviewFrame;
    private GridFrameAdapter frameAdapter;
    @BindView(R.id.lin_main)
    RelativeLayout linMain;
    @BindView(R.id.rel_insta)
    RatioRelativeLayout rel_insta;
    @BindView(R.id.banner_container)
    LinearLayout banner_container;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.txt_bg)
    TextView txt_bg;
    @BindView(R.id.img_done)
    ImageView imgDone;
    @BindView(R.id.degree_seek_bar)
    DegreeSeekBar degreeSeekBar;
    @BindView(R.id.lin_background)
    LinearLayout linBackground;
    @BindView(R.id.recycler_view_bg_color)
    RecyclerView recycler_view_bg_color;
    private ColorAdapter adapter_bg_color;
    private GradientAdapter adapter_bg_gradient;
    private TextureAdapter adapter_bg_texture;
    private OrnamentsAdapter adapter_bg_ornaments;
    private HalloweenAdapter adapter_bg_halloween;
    private AbstractAdapter adapter_bg_abstract;
    private ArtisticAdapter adapter_bg_artistic;
    private DotAdapter adapter_bg_dot;
    private EmojiAdapter adapter_bg_emoji;
    private LovelyAdapter adapter_bg_lovely;
    private PatternAdapter adapter_bg_pattern;
    @BindView(R.id.recycler_view_bg_main)
    RecyclerView recyclerViewBgMain;
    private BackgroundMainAdapter adapter_mainbg;
    /**
     * Position of the committed background item inside its category list, or -1 when there is
     * none. It is passed to a category adapter only when the committed bg_type is that same
     * category, so the adapter can mark it.
     */
    private int main_pos = -1;
    /**
     * bg_type is the committed background category title and rec_bg_type is the category being
     * browsed; ClickDone copies rec_bg_type into bg_type. The empty string stands for the plain
     * white background, which setBgFrame reaches through its final else.
     */
    private String bg_type = "",rec_bg_type="";
    /**
     * Committed background value whose meaning follows bg_type. It is a colour for the Color
     * category and a drawable resource id otherwise; Gradient uses the id directly, and the other
     * categories decode it into a tiled bitmap.
     */
    private int main_bg;
    private PhotoEffectNewAdapter effectadapter_new;
    private PhotoEffectAdapter effectadapter;
    private PhotoGPUEffectAdapter gpueffectadapter;
    @BindView(R.id.recycler_sticker)
    RecyclerView recycler_view_sticker;
    @BindView(R.id.recycler_sticker_images)
    RecyclerView recycler_view_sticker_images;
    private StickerMainAdapter stickermainadapter;
    private StickerImageAdapter stickerimageadapter;
    @BindView(R.id.squre_effect)
    RelativeLayout squre_effect;
    @BindView(R.id.img_effect)
    ImageView img_effect;
    @BindView(R.id.recycler_view_ratio)
    RecyclerView recycler_view_ratio;
    private RatioAdapter ratioadapter;
    @BindView(R.id.gallery_effect_frame)
    RecyclerView recycler_view_effect;
    /**
     * Thumbnail resource ids and titles for the three effect panels, filled by fillEffect in
     * matching order. list_sticker_title holds the sticker folder names read from preferences.
     */
    private List<Integer> list_shape_effect,list_shape_effect_gpu,list_shape_effect_new;
    private List<String> list_shape_title,list_sticker_title,list_shape_title_gpu,list_shape_title_new;
    /**
     * Image paths of the sticker folder currently open, rebuilt by SetSticker for each folder.
     */
    private List<String> list_stickers;
    /**
     * ratio_type is the committed aspect ratio and ratio_type_temp the one previewed by
     * setonClickRatio; ClickDone copies the temp value into ratio_type, and ClickCancel reapplies
     * ratio_type.
     */
    private String ratio_type = "1:1",ratio_type_temp="1:1";
    /**
     * imgtouchposition is the index of the last piece selected in the frame view and indexes
     * listPhoto and both bitmap lists. galleryposition is the index of the tapped effect, which
     * the worker tasks read to pick a branch.
     */
    private int imgtouchposition = -1,galleryposition=-1;
    /**
     * Shared image loader and its display options, set up in initView and used to load sticker
     * images into their views.
     */
    private DisplayImageOptions options;
    private ImageLoader image_loader;
    /**
     * Background item staged as a preview by the category click methods. setonClickMainBg resets
     * temp_bg_pos to -1 each time it runs, and ClickDone commits the staged item only when the
     * position is not -1.
     */
    private int temp_bg,temp_bg_pos;
    /**
     * Result of the last bitmap effect task, held until ClickDone writes it into the grid or
     * ClickCancel clears it. Done sets it back to null after use, so a later Done with no new
     * effect changes nothing.
     */
    private Bitmap bitmap_effect_apply=null;
    private Activity ac = this;
    /**
     * Number of stickers added so far; each new sticker is tagged with it and inserted at that
     * child index before the count is incremented.
     */
    private int total_images = 0;
    private String filename = "";
    @BindView(R.id.gpuimageview)
    GPUImageView gpuimageview;
    /**
     * The current banner view; Admob destroys and replaces it on each resume that shows ads.
     */
    private AdView adView;
    /**
     * One shared placeholder bitmap per photo, given to the layout adapter for its thumbnails; its
     * size is the piece count passed to the layout helpers.
     */
    private List<Bitmap> bitmapData_Frame = new ArrayList<>();
    final Handler handler = new Handler();
    /**
     * Posted with the system long-press timeout on each sticker touch down and removed on move or
     * up, so it runs only when a finger rests on a sticker that long; it only logs the selected
     * piece index.
     */
    Runnable mLongPressed = new Runnable() {
        public void run() {
            Log.e(TAG, "Long press!"+imgtouchposition);
        }
    };
    /**
     * Page type handed to every adapter built here; nothing in this class changes it from
     * Constants.PageType_1.
     */
    private int page_type = Constants.PageType_1;
    /**
     * The loading dialog shown while an effect task runs; ShowLoading replaces it and
     * DismissLoading closes the current one.
     */
    private AlertDialog loadingDialog=null;
    /**
     * Shared preferences holding the Inapp_* flags, the banner unit id and the sticker folder
     * lists; initView assigns it before onResume first reads it.
     */
    private static SharedPreferences mediaPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        ButterKnife.bind(this);
        list_image_in_grid = new ArrayList<>();
        list_image_original = new ArrayList<>();
        // This replaces the empty list the field was created with.
        listPhoto = getIntent().getStringArrayListExtra("result");
        initView();
    }

    /**
     * Sets up the shared image loader and the list layout managers, then wires the seek bar and
     * piece listener, builds the layout choices (which also applies the first layout) and fills
     * the effect and sticker lists. fillEffect runs last, so the effect and sticker lists are
     * ready only once initView returns.
     */
    private void initView() {
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(ac));
        // Sticker images load with these options: the target view is cleared before each load,
        // results are cached in memory and on disk, images are decoded as RGB_565 and scaled
        // exactly to the view, EXIF orientation is applied, and each image appears with a 300 ms
        // fade.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        mediaPrefs =  getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);
        recycler_view_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_sticker_images.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBgMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_bg_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_ratio.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // White is the starting committed background, which matches what setBgFrame draws for an
        // empty bg_type.
        main_bg = getResources().getColor(R.color.white00);
        setListener();
        fillFrameGrid();
        fillEffect();
    }

    /**
     * The banner is hidden first and shown again by Admob only when neither the Inapp_Ads nor the
     * Inapp_all flag is "Y" and Constants.Show_ads is "Y". A flag set while the activity was
     * paused therefore takes effect on the next resume.
     */
    @Override
    protected void onResume() {
        banner_container.setVisibility(View.GONE);
        if (!mediaPrefs.getString(Constants.Inapp_Ads, "").equalsIgnoreCase("Y") && !mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y")) {
            if (Constants.Show_ads.equalsIgnoreCase("Y")) {
                Log.e(TAG, "onResume: ");
                Admob();
            }
        }
        super.onResume();
    }
    /**
     * Destroys any earlier banner and empties the container before building a new one, so repeated
     * resumes leave a single banner view. Tablets get BANNER_HEIGHT_90 and other devices
     * BANNER_HEIGHT_50, and the unit id comes from preferences with a constant fallback.
     */
    private void Admob() {
        if (adView != null) {
            adView.destroy();
        }
        banner_container.removeAllViews();
        boolean isTablet = Utils.isTablet(ac);
        AdSize adSize = isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
        adView = new AdView(ac, mediaPrefs.getString(Constants.facebook_banner_id, Constants.facebook_banner_id1), adSize);
        banner_container.addView(adView);
        banner_container.setVisibility(View.VISIBLE);
        adView.loadAd();
    }
    /**
     * The banner is destroyed here as well, because adView still holds the last one Admob created.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the layout for this theme and type through FrameUtils, with type 0 for slant layouts
     * and 1 otherwise as chosen in fillFrameGrid. It then resets the frame view's styling: touch
     * on, no inner or outer lines, swapping off, line size 4, blue lines, accent handle bars, 300
     * ms animations and a piece padding of 10. As a result, a border turned on before a layout
     * switch is turned off again.
     */
    private void SetPhotoInFrame(int theme,int type) {
        frameLayout = FrameUtils.getFrameLayout(type, listPhoto.size(), theme);
        frameView.setFrameLayout(frameLayout);
        frameView.setTouchEnable(true);
        frameView.setNeedDrawLine(false);
        frameView.setCanSwap(false);
        frameView.setNeedDrawOuterLine(false);
        frameView.setLineSize(4);
        frameView.setLineColor(getResources().getColor(R.color.blue));
        frameView.setSelectedLineColor(getResources().getColor(R.color.blue));
        frameView.setHandleBarColor(getResources().getColor(R.color.colorAccent));
        frameView.setAnimateDuration(300);
        frameView.setPiecePadding(10);
        // Pieces are filled on a later pass of the UI thread through post, not directly, after the
        // view has taken the new layout.
        frameView.post(new Runnable() {
            @Override
            public void run() {
                loadPhoto();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        loadInterstitialAd_open();
    }

    private void loadInterstitialAd() {
    }

    private void loadInterstitialAd_open() {
    }

    /**
     * Puts bitmaps into the pieces of the current layout. photoCount is the smaller of the photo
     * count and the area count, and the pieces are cleared first so a layout change starts empty.
     * When there are fewer photos than areas, the photos repeat in order until every area is
     * filled.
     */
    private void loadPhoto() {
        if (listPhoto == null) {
            return;
        }
        // For 3 photos in a 4-area layout photoCount is 3; for 5 photos in a 4-area layout it is
        // 4, so the fifth photo is not decoded on the first run.
        int photoCount = Math.min(listPhoto.size(), frameLayout.getAreaCount());
        frameView.clearPieces();
        if (firsttime) {
            for (int i = 0; i < photoCount; i++) {
                // Each file is first compressed to a new file by CompressHelper and the compressed
                // copy is decoded, so the grid holds the reduced bitmaps rather than full-size
                // originals; the same bitmap object goes into both lists.
                File file = new File(listPhoto.get(i));
                Bitmap mbitmap= BitmapFactory.decodeFile(CompressHelper.getDefault(this)
                        .compressToFile(file)
                        .getAbsolutePath());
                list_image_original.add(mbitmap);
                list_image_in_grid.add(mbitmap);
                // This holds only on the last pass of the loop, so pieces are added once, after
                // every photo has been decoded.
                if (list_image_original.size() == photoCount) {
                    // With 2 photos and 5 areas, j % 2 adds photos 0, 1, 0, 1, 0, so the same
                    // bitmap can appear in several pieces.
                    if (listPhoto.size() < frameLayout.getAreaCount()) {
                        for (int j = 0; j < frameLayout.getAreaCount(); j++) {
                            frameView.addPiece(list_image_original.get(j % photoCount));
                        }
                    } else {
                        frameView.addPieces(list_image_original);
                    }
                }
            }
            firsttime = false;
        } else {
            // Later runs skip decoding and lay out list_image_in_grid, the bitmaps with committed
            // effects; pieces are added only when its size equals the new layout's photoCount.
            if (list_image_in_grid.size() == photoCount) {
                if (listPhoto.size() < frameLayout.getAreaCount()) {
                    for (int j = 0; j < frameLayout.getAreaCount(); j++) {
                        frameView.addPiece(list_image_in_grid.get(j % photoCount));
                    }
                } else {
                    frameView.addPieces(list_image_in_grid);
                }
            }
        }
    }

    /**
     * The piece listener keeps imgtouchposition in step with the frame view's selection; the
     * effect panels and the replace result use it as an index. The seek bar listener sends each
     * scroll value to the line size or corner setter chosen by controlFlag.
     */
    private void setListener() {
        frameView.setOnPieceSelectedListener(new FrameView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(FramePiece piece, int selectedPosition) {
                imgtouchposition = selectedPosition;
            }
        });
        // These starting values are read before any layout is applied; ClickBorder and ClickCorner
        // reset the value and range each time they show the bar.
        degreeSeekBar.setCurrentDegrees((int) frameView.getLineSize());
        degreeSeekBar.setDegreeRange(0, 30);
        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(int degrees) {
                // While controlFlag is still 0, no case matches and the scroll is ignored.
                switch (controlFlag) {
                    case FLAG_CONTROL_LINE_SIZE:
                        frameView.setLineSize(degrees);
                        break;
                    case FLAG_CONTROL_CORNER:
                        frameView.setPieceRadian(degrees);
                        break;
                }
            }

            @Override
            public void onScrollEnd() {

            }
        });
    }

    /**
     * Builds the list of layout choices for the current photo count and applies the first one. The
     * adapter is attached before it has data; refreshData then hands it the straight themes
     * followed by the slant ones, together with one placeholder bitmap per photo.
     */
    private void fillFrameGrid() {
        frameAdapter = new GridFrameAdapter(bitmapData_Frame, ac);
        recyclerviewFrame.setAdapter(frameAdapter);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_box_white);
        for (int i = 0; i < listPhoto.size(); i++) {
            // The same decoded placeholder is added once per photo, so the list length equals
            // listPhoto.size(), which is the piece count given to both layout helpers below.
            bitmapData_Frame.add(bitmap);
            Log.e(TAG, "fillFrameGrid: "+listPhoto.get(i));
        }
        List<FrameLayout> themes = new ArrayList<>();
        themes.addAll(StraightLayoutHelper.getAllThemeLayout(bitmapData_Frame.size()));
        themes.addAll(SlantLayoutHelper.getAllThemeLayout(bitmapData_Frame.size()));
        frameAdapter.refreshData(themes, bitmapData_Frame);
        frameAdapter.setOnItemClickListener(new GridFrameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FrameLayout frameLayout1, int position) {
                // Numbered layouts supply their own theme; otherwise the adapter position is used
                // as the theme. The type is 0 for slant layouts and 1 for the rest, and
                // FrameUtils.getFrameLayout receives both through SetPhotoInFrame.
                if (frameLayout1 instanceof NumberSlantLayout) {
                    position = ((NumberSlantLayout) frameLayout1).getTheme();
                } else if (frameLayout1 instanceof NumberStraightLayout) {
                    position = ((NumberStraightLayout) frameLayout1).getTheme();
                }

                int type = 1;
                if (frameLayout1 instanceof SlantFrameLayout) {
                    type=0;
                    Log.e("frameLayout","if_0");
                } else {
                    type=1;
                    Log.e("frameLayout","else_1");
                }
                SetPhotoInFrame(position,type);
            }
        });
        // The first theme is applied at start-up, using the same theme and type rules as a tap;
        // with no themes, no layout is set and no photos are loaded.
        if (themes.size() > 0) {
            FrameLayout frameLayout = themes.get(0);
            int position = 0;
            if (frameLayout instanceof NumberSlantLayout) {
                position = ((NumberSlantLayout) frameLayout).getTheme();
            } else if (frameLayout instanceof NumberStraightLayout) {
                position = ((NumberStraightLayout) frameLayout).getTheme();
            }
            int type = 1;
            if (frameLayout instanceof SlantFrameLayout) {
                type=0;
                Log.e("frameLayout","if_0");
            } else {
                type=1;
                Log.e("frameLayout","else_1");
            }
            SetPhotoInFrame(position,type);
        }
    }

    /**
     * Request 101 is the one started by showReplacePhotoDialog. The selected slot gets the
     * returned path and a newly compressed and decoded bitmap in both lists, which drops any
     * effect on that slot, and loadPhoto then refills the pieces from list_image_in_grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                loadInterstitialAd();
                String photoPath = data.getStringExtra("path");
                Log.e(TAG, "onActivityResult: " + photoPath);
                // Removing and then adding at the same index leaves the list length unchanged,
                // like a set, and the other slots keep their positions.
                listPhoto.remove(imgtouchposition);
                listPhoto.add(imgtouchposition, photoPath);
                File file = new File(photoPath);
                Bitmap mbitmap= BitmapFactory.decodeFile(CompressHelper.getDefault(this)
                        .compressToFile(file)
                        .getAbsolutePath());
                list_image_in_grid.remove(imgtouchposition);
                list_image_in_grid.add(imgtouchposition, mbitmap);
                list_image_original.remove(imgtouchposition);
                list_image_original.add(imgtouchposition, mbitmap);
                loadPhoto();
            }
        }
    }
    /**
     * Each effect entry point stores the tapped index for its task and starts the task; the task's
     * constructor shows the loading dialog before the background work begins.
     */
    public void setonEffectClick(int pos) {
        galleryposition=pos;
        filename = "Old_" + list_shape_title.get(pos);
        new BitmapWorkerTask(img_effect).execute();
    }
    public void setonEffectClickNew(int pos) {
        galleryposition=pos;
        filename = "New_" + list_shape_title_new.get(pos);
        new BitmapWorkerTaskNew(img_effect).execute();
    }
    /**
     * The GPU variant passes the GPU view instead of img_effect, and its task only changes that
     * view's filter.
     */
    public void setonEffectClickGPU(int pos) {
        galleryposition=pos;
        filename = "New_" + list_shape_title_gpu.get(pos);
        new BitmapWorkerTaskNew_GPU(gpuimageview).execute();
    }
    /**
     * The tool buttons in the annotation and the panel's Done and Cancel images all land here. The
     * sticker panel needs a network connection and at least one folder name before it opens.
     */
    @OnClick({R.id.btn_sticker, R.id.btn_ratio, R.id.btn_border, R.id.btn_corner, R.id.btn_replace, R.id.btn_flip_horizontal, R.id.btn_effect,R.id.btn_effect_gpu, R.id.btn_effect_new,R.id.btn_flip_vertical, R.id.btn_rotate, R.id.btn_grid, R.id.btn_share, R.id.btn_save, R.id.btn_background, R.id.img_cancel, R.id.img_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_border:
                ClickBorder();
                break;
            case R.id.btn_corner:
                ClickCorner();
                break;
            case R.id.btn_replace:
                ClickReplace();
                break;
            case R.id.btn_rotate:
                ClickRotate();
                break;
            case R.id.btn_flip_horizontal:
                ClickFlipHorizontal();
                break;
            case R.id.btn_flip_vertical:
                ClickFlipVertical();
                break;
            case R.id.btn_grid:
                ClickGrid();
                break;
            case R.id.btn_effect:
                ClickEffect();
                break;
            case R.id.btn_effect_gpu:
                ClickEffectGPU();
                break;
            case R.id.btn_effect_new:
                ClickEffectNew();
                break;
            case R.id.btn_share:
                ClickShare();
                break;
            case R.id.btn_save:
                ClickSave(view);
                break;
            case R.id.btn_background:
                ClickBackground();
                break;
            case R.id.btn_sticker:
                // The connection check comes first, so an empty folder list is reported only when
                // the device is online.
                if (Utils.hasConnection(ac)) {
                    if(list_sticker_title.isEmpty()){
                        Utils.showToast(ac,getResources().getString(R.string.no_sticker));
                    }else{
                        ClickSticker();
                    }
                } else
                    Utils.showToast(ac, getResources().getString(R.string.no_internet));
                break;
            case R.id.btn_ratio:
                ClickRatio();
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
     * Hides the preview container, the main toolbar, the panel and every list and seek bar row
     * inside it. Each panel method calls this first and then shows only the views it needs.
     */
    private void CommonHide(){
        rel_insta.setVisibility(View.GONE);
        linMain.setVisibility(View.GONE);
        linBackground.setVisibility(View.GONE);
        recycler_view_ratio.setVisibility(View.GONE);
        recyclerViewBgMain.setVisibility(View.GONE);
        recycler_view_bg_color.setVisibility(View.GONE);
        recycler_view_effect.setVisibility(View.GONE);
        recycler_view_sticker.setVisibility(View.GONE);
        recycler_view_sticker_images.setVisibility(View.GONE);
        squre_effect.setVisibility(View.GONE);
        linearSeekbar.setVisibility(View.GONE);
        recyclerviewFrame.setVisibility(View.GONE);
    }
    /**
     * Builds the image list for one sticker folder from two comma-separated name lists in
     * preferences. The keys are the folder name plus "_" plus Constants.free or Constants.paid,
     * and each falls back to Constants.default_images. Names become relative paths: folder "cats"
     * with free names "a,b" gives "cats/free/a.png" and "cats/free/b.png". The adapter receives
     * the unlock flag along with the list.
     */
    public void SetSticker(String foldername){
        Log.e(TAG, "SetSticker: "+foldername);
        boolean unlock=false;
        // An Inapp_all or Inapp_Sticker flag set to "Y" unlocks the paid images.
        if (mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y") || mediaPrefs.getString(Constants.Inapp_Sticker, "").equalsIgnoreCase("Y")) {
            unlock=true;
            Log.e(TAG, "SetSticker: "+mediaPrefs.getString(Constants.Inapp_all, "")+mediaPrefs.getString(Constants.Inapp_Sticker, ""));
        }
        String[] free_array = mediaPrefs.getString(foldername+"_"+Constants.free, Constants.default_images).split(",");
        String[] paid_array = mediaPrefs.getString(foldername+"_"+Constants.paid, Constants.default_images).split(",");
        List<String> list_free=new ArrayList<>();
        List<String> list_paid=new ArrayList<>();
        for (int i = 0; i < paid_array.length; i++) {
            list_paid.add(foldername+"/paid/" + paid_array[i]+".png");
        }
        for (int i = 0; i < free_array.length; i++) {
            list_free.add(foldername+"/free/" + free_array[i]+".png");
        }
        // When unlocked, the paid images come first; otherwise the free ones lead and the paid
        // ones follow.
        if(unlock){
            list_stickers = new ArrayList<>();
            list_stickers.addAll(list_paid);
            list_stickers.addAll(list_free);
        }else{
            list_stickers = new ArrayList<>();
            list_stickers.addAll(list_free);
            list_stickers.addAll(list_paid);
        }
        Log.e(TAG, "SetSticker: "+list_stickers.size() );
        // A new adapter is built for every folder and replaces the previous one on the image grid.
        stickerimageadapter = new StickerImageAdapter(ac, page_type,list_stickers, unlock);
        recycler_view_sticker_images.setAdapter(stickerimageadapter);
    }

    /**
     * Rebuilds the folder strip from list_sticker_title, opens the panel with both sticker lists,
     * hides the grid preview and then loads the first folder's images. onViewClicked calls this
     * only with a non-empty title list, so get(0) below has an element.
     */
    private void ClickSticker() {
        txt_bg.setText(getResources().getString(R.string.txt_Sticker));
        Log.e(TAG, "ClickSticker: "+list_sticker_title.size());
        stickermainadapter = new StickerMainAdapter(ac, list_sticker_title,page_type);
        recycler_view_sticker.setAdapter(stickermainadapter);
        CommonHide();
        rel_insta.setVisibility(View.GONE);
        squre_effect.setVisibility(View.GONE);
        linBackground.setVisibility(View.VISIBLE);
        recycler_view_sticker.setVisibility(View.VISIBLE);
        recycler_view_sticker_images.setVisibility(View.VISIBLE);
        // Opens on the first folder, lowercased with "_" for spaces to match the prefs keys used in
        // SetSticker, as StickerMainAdapter does.
        SetSticker(list_sticker_title.get(0).toLowerCase().replace(" ","_"));
    }

    /**
     * The piece being handled is cleared before the container is rendered, and a failure there is
     * printed without stopping the save. saveframe_View writes rel_insta at quality 100 to a new
     * file from FileUtils.getNewFile and reports through the callback, which shows a snackbar
     * anchored to the tapped button.
     */
    private void ClickSave(final View view) {
        loadInterstitialAd_open();
        try {
            frameView.clearHandlingPieces();
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = FileUtils.getNewFile(this, getResources().getString(R.string.app_name1));
        FileUtils.saveframe_View(rel_insta, file, 100, new Callback() {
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

    private void ClickShare() {
        loadInterstitialAd_open();
        try {
            frameView.clearHandlingPieces();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageUri(this, FileUtils.createBitmap_view(rel_insta)));
        try {
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name1)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the ratio list with the committed ratio marked and the preview container visible, so
     * each setonClickRatio tap resizes the container live before Done or Cancel.
     */
    private void ClickRatio() {
        txt_bg.setText(getResources().getString(R.string.txt_Ratio));
        ratioadapter = new RatioAdapter(this,page_type);
        recycler_view_ratio.setAdapter(ratioadapter);
        ratioadapter.RefreshAdapter(ratio_type);
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linBackground.setVisibility(View.VISIBLE);
        recycler_view_ratio.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a sticker view for the given path, loaded asynchronously through the shared image
     * loader, and then returns from the panel to the main toolbar. Each sticker gets its own
     * MultiTouchListener, so drag, pinch and rotate state is kept per sticker.
     */
    public void setonStickerClick(String path) {
        CollageView collageView = new CollageView(ac);
        collageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        Utils.ImageLoader(image_loader, options, path, collageView);
        collageView.setTag(total_images);
        collageView.setOnTouchListener(new MultiTouchListener());
        // Inserting at index total_images keeps stickers in the order they were added, each drawn
        // above the earlier ones; any child already in relativeView at that index or later moves
        // back one place and is drawn above the sticker.
        relativeView.addView(collageView, total_images);
        total_images++;
        CommonHide();
        linMain.setVisibility(View.VISIBLE);
        rel_insta.setVisibility(View.VISIBLE);
    }

    /**
     * Commits whichever panel is open, chosen by which list is visible, so one button serves as
     * commit for every panel. The title text is reset to Background first, whatever panel is open.
     */
    private void ClickDone() {
        txt_bg.setText(getResources().getString(R.string.txt_Background));
        loadInterstitialAd();

            if (recycler_view_bg_color.getVisibility()==View.VISIBLE) {
                // Done commits the staged background: the type, the value and the position picked
                // in the sub-list become the current ones, and setBgFrame redraws from them.
                // A list closed with no item tapped keeps the committed background.
                if (temp_bg_pos != -1) {
                    bg_type=rec_bg_type;
                    main_bg=temp_bg;
                    main_pos=temp_bg_pos;
                }
                recyclerViewBgMain.setVisibility(View.VISIBLE);
                recycler_view_bg_color.setVisibility(View.GONE);
                recycler_view_effect.setVisibility(View.GONE);
                recycler_view_ratio.setVisibility(View.GONE);
                // The category list is refreshed with the newly committed type, so its marked
                // category follows the commit.
                adapter_mainbg.RefreshAdapter(bg_type);
                setBgFrame();
            } else if (recyclerViewBgMain.getVisibility()==View.VISIBLE) {
                linMain.setVisibility(View.VISIBLE);
                linBackground.setVisibility(View.GONE);
            }else if (recycler_view_effect.getVisibility() == View.VISIBLE) {
                linMain.setVisibility(View.VISIBLE);
                linBackground.setVisibility(View.GONE);
                rel_insta.setVisibility(View.VISIBLE);
                squre_effect.setVisibility(View.GONE);
                // In GPU mode no task stages a bitmap, so the view's current filter is applied
                // again to the slot's original bitmap to produce the committed image.
                if(gpuimageview.getVisibility() == View.VISIBLE){
                    bitmap_effect_apply=gpuimageview.getGPUImage().getBitmapWithFilterApplied(list_image_original.get(imgtouchposition));
                    if(bitmap_effect_apply != null){
                        Log.e(TAG, "onClick: gpu"  );
                        list_image_in_grid.remove(imgtouchposition);
                        list_image_in_grid.add(imgtouchposition, bitmap_effect_apply);
                        frameView.replace(bitmap_effect_apply, "");
                        bitmap_effect_apply=null;
                    }else{
                        Log.e(TAG, "onClick: gpu-else"  );
                    }
                }else{
                    // The bitmap panels use the result staged by their task; with none staged, the
                    // slot keeps its current image.
                    if (bitmap_effect_apply != null) {
                        list_image_in_grid.remove(imgtouchposition);
                        list_image_in_grid.add(imgtouchposition, bitmap_effect_apply);
                        frameView.replace(bitmap_effect_apply, "");
                        bitmap_effect_apply=null;
                    }
                }

            }else if (recycler_view_ratio.getVisibility() == View.VISIBLE) {
                CommonHide();
                linMain.setVisibility(View.VISIBLE);
                rel_insta.setVisibility(View.VISIBLE);
                ratio_type=ratio_type_temp;
                setRatio(ratio_type);
            }else if (recycler_view_sticker.getVisibility() == View.VISIBLE) {
                CommonHide();
                linMain.setVisibility(View.VISIBLE);
                rel_insta.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Undoes the open panel's preview, using the same visibility tests as ClickDone. For the
     * background sub-list, setBgFrame redraws the committed background over the preview. For
     * effects, the staged bitmap is dropped without touching the grid. For ratio, the committed
     * ratio is reapplied. Stickers already placed stay where they are.
     */
    private void ClickCancel() {
        txt_bg.setText(getResources().getString(R.string.txt_Background));
        loadInterstitialAd();
            if (recycler_view_bg_color.getVisibility()==View.VISIBLE) {
                setBgFrame();
                recyclerViewBgMain.setVisibility(View.VISIBLE);
                recycler_view_bg_color.setVisibility(View.GONE);
                recycler_view_effect.setVisibility(View.GONE);
                recycler_view_ratio.setVisibility(View.GONE);
                adapter_mainbg.RefreshAdapter(bg_type);
            } else if (recyclerViewBgMain.getVisibility()==View.VISIBLE) {
                linMain.setVisibility(View.VISIBLE);
                linBackground.setVisibility(View.GONE);
            } else if (recycler_view_effect.getVisibility()==View.VISIBLE) {
                linMain.setVisibility(View.VISIBLE);
                linBackground.setVisibility(View.GONE);
                rel_insta.setVisibility(View.VISIBLE);
                squre_effect.setVisibility(View.GONE);
                bitmap_effect_apply=null;
            }else if (recycler_view_ratio.getVisibility()==View.VISIBLE) {
                CommonHide();
                linMain.setVisibility(View.VISIBLE);
                rel_insta.setVisibility(View.VISIBLE);
                setRatio(ratio_type);
            }else if (recycler_view_sticker.getVisibility()==View.VISIBLE) {
                CommonHide();
                linMain.setVisibility(View.VISIBLE);
                rel_insta.setVisibility(View.VISIBLE);
            }
    }

    /**
     * A new category adapter is built on every open and marked with the committed bg_type; the
     * preview container stays visible so picks from a category can be previewed on it.
     */
    private void ClickBackground() {
        txt_bg.setText(getResources().getString(R.string.txt_Background));
        adapter_mainbg = new BackgroundMainAdapter(this,page_type);
        recyclerViewBgMain.setAdapter(adapter_mainbg);
        adapter_mainbg.RefreshAdapter(bg_type);
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linBackground.setVisibility(View.VISIBLE);
        recyclerViewBgMain.setVisibility(View.VISIBLE);
    }

    /**
     * Effects need a selected piece. The preview starts from that slot's original bitmap rather
     * than the one with a committed effect, and the GPU view is hidden so img_effect shows the
     * task results.
     */
    private void ClickEffect() {
        if (frameView.hasPieceSelected()) {
            txt_bg.setText(getResources().getString(R.string.txt_Effect));
            img_effect.setImageBitmap(list_image_original.get(imgtouchposition));
            effectadapter = new PhotoEffectAdapter(this,  list_shape_effect, list_shape_title,page_type);
            recycler_view_effect.setAdapter(effectadapter);
            CommonHide();
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.VISIBLE);
            squre_effect.setVisibility(View.VISIBLE);
            img_effect.setVisibility(View.VISIBLE);
            gpuimageview.setVisibility(View.GONE);
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }
    private void ClickEffectNew() {
        if (frameView.hasPieceSelected()) {
            txt_bg.setText(getResources().getString(R.string.txt_Effect_new));
            img_effect.setImageBitmap(list_image_original.get(imgtouchposition));
            effectadapter_new = new PhotoEffectNewAdapter(this,  list_shape_effect_new, list_shape_title_new,page_type);
            recycler_view_effect.setAdapter(effectadapter_new);
            CommonHide();
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.VISIBLE);
            squre_effect.setVisibility(View.VISIBLE);
            img_effect.setVisibility(View.VISIBLE);
            gpuimageview.setVisibility(View.GONE);
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }
    /**
     * The GPU view gets the slot's original bitmap with a plain GPUImageFilter, and
     * galleryposition is reset to -1, so no earlier choice carries over before a filter is tapped.
     */
    private void ClickEffectGPU() {
        if (frameView.hasPieceSelected()) {
            txt_bg.setText(getResources().getString(R.string.txt_Effect_gpu));
            gpuimageview.setImage(list_image_original.get(imgtouchposition));
            gpuimageview.setFilter(new GPUImageFilter());
            galleryposition=-1;
            gpueffectadapter = new PhotoGPUEffectAdapter(this,  list_shape_effect_gpu,list_shape_title_gpu, page_type);
            recycler_view_effect.setAdapter(gpueffectadapter);
            CommonHide();
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.VISIBLE);
            squre_effect.setVisibility(View.VISIBLE);
            img_effect.setVisibility(View.GONE);
            gpuimageview.setVisibility(View.VISIBLE);
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }
    /**
     * Shows the layout strip with the grid preview; the layouts themselves were built once in
     * fillFrameGrid.
     */
    private void ClickGrid() {
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.VISIBLE);
        recyclerviewFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Each tap toggles the inner lines. When they turn on, the seek bar reappears set to the
     * current line size with range 0 to 30; when they turn off, the bar becomes invisible while
     * its row stays in the panel. controlFlag is set either way, so a later scroll changes the
     * line size.
     */
    private void ClickBorder() {
        controlFlag = FLAG_CONTROL_LINE_SIZE;
        frameView.setNeedDrawLine(!frameView.isNeedDrawLine());
        if (frameView.isNeedDrawLine()) {
            degreeSeekBar.setVisibility(View.VISIBLE);
            degreeSeekBar.setCurrentDegrees((int) frameView.getLineSize());
            degreeSeekBar.setDegreeRange(0, 30);
        } else {
            degreeSeekBar.setVisibility(View.INVISIBLE);
        }
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linearSeekbar.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.VISIBLE);
    }

    /**
     * A second tap while the corner bar is showing only hides the bar and returns, leaving the
     * panels as they are. Otherwise the bar is loaded with the current piece radian, given the
     * range 0 to 100 and shown under the grid.
     */
    private void ClickCorner() {
        if (controlFlag == FLAG_CONTROL_CORNER && degreeSeekBar.getVisibility() == View.VISIBLE) {
            degreeSeekBar.setVisibility(View.INVISIBLE);
            return;
        }
        degreeSeekBar.setCurrentDegrees((int) frameView.getPieceRadian());
        controlFlag = FLAG_CONTROL_CORNER;
        degreeSeekBar.setVisibility(View.VISIBLE);
        degreeSeekBar.setDegreeRange(0, 100);
        CommonHide();
        rel_insta.setVisibility(View.VISIBLE);
        linearSeekbar.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.VISIBLE);
    }

    /**
     * The flips, the rotation and the replace action need a selected piece and show a hint toast
     * when none is selected.
     */
    private void ClickFlipVertical() {
        if (frameView.hasPieceSelected()) {
            frameView.flipVertically();
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }

    private void ClickFlipHorizontal() {
        if (frameView.hasPieceSelected()) {
            frameView.flipHorizontally();
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }

    private void ClickRotate() {
        if (frameView.hasPieceSelected()) {
            // Each tap turns the selected piece by a further 90 degrees.
            frameView.rotate(90);
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }

    private void ClickReplace() {
        if (frameView.hasPieceSelected()) {
            showReplacePhotoDialog();
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }
    /**
     * The dialog cannot be dismissed by back or outside taps, so it stays until DismissLoading
     * runs; each call builds a new dialog and stores it in loadingDialog.
     */
    public void ShowLoading() {
        View promptsView = getLayoutInflater().inflate(R.layout.dialog_effect_loading, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false);
        loadingDialog = alertDialogBuilder.create();
        loadingDialog.show();
    }
    /**
     * Any exception from dismissing, including the one raised when no dialog was ever created, is
     * printed and ignored.
     */
    public void DismissLoading(){
        try {
            loadingDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The result returns to onActivityResult under request code 101, with the new path in the
     * "path" extra.
     */
    private void showReplacePhotoDialog() {
        Intent intent=new Intent(this, ReplacePhotoActivity.class);
        startActivityForResult(intent,101);
    }

    /**
     * Previews a ratio and stages it in ratio_type_temp without committing it. Ratios wider than
     * tall and 1:1 fix the width, while taller ones fix the height, so "3:4" gives
     * setRatio(HEIGHT, 3, 4). An unknown string changes nothing on screen but is still staged and
     * marked in the adapter.
     */
    public void setonClickRatio(String ratio) {
        ratio_type_temp=ratio;
        if (ratio.equalsIgnoreCase("1:1")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 1, 1);
        } else if (ratio.equalsIgnoreCase("1:2")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 1, 2);
        } else if (ratio.equalsIgnoreCase("2:3")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 2, 3);
        } else if (ratio.equalsIgnoreCase("3:2")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 3, 2);
        } else if (ratio.equalsIgnoreCase("3:4")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 3, 4);
        } else if (ratio.equalsIgnoreCase("4:3")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 4, 3);
        } else if (ratio.equalsIgnoreCase("4:5")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 4, 5);
        } else if (ratio.equalsIgnoreCase("5:4")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 5, 4);
        } else if (ratio.equalsIgnoreCase("9:16")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 9, 16);
        } else if (ratio.equalsIgnoreCase("16:9")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 16, 9);
        }
        // The adapter is refreshed with the staged value so the tapped item is marked.
        ratioadapter.RefreshAdapter(ratio_type_temp);
    }
    /**
     * Applies a ratio with the same table as setonClickRatio but stages nothing; ClickDone and
     * ClickCancel use it to show ratio_type.
     */
    public void setRatio(String ratio) {
        if (ratio.equalsIgnoreCase("1:1")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 1, 1);
        } else if (ratio.equalsIgnoreCase("1:2")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 1, 2);
        } else if (ratio.equalsIgnoreCase("2:3")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 2, 3);
        } else if (ratio.equalsIgnoreCase("3:2")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 3, 2);
        } else if (ratio.equalsIgnoreCase("3:4")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 3, 4);
        } else if (ratio.equalsIgnoreCase("4:3")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 4, 3);
        } else if (ratio.equalsIgnoreCase("4:5")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 4, 5);
        } else if (ratio.equalsIgnoreCase("5:4")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 5, 4);
        } else if (ratio.equalsIgnoreCase("9:16")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 9, 16);
        } else if (ratio.equalsIgnoreCase("16:9")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 16, 9);
        }
    }
    /**
     * Draws the committed background from bg_type and main_bg. Types are compared
     * case-insensitively against the string resources, so bg_type holds the displayed titles; an
     * empty or unknown type falls through to plain white.
     */
    private void setBgFrame() {
        if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Color))) {
            rel_insta.setBackgroundColor(main_bg);
        } else if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Gradient))) {
            rel_insta.setBackgroundResource(main_bg);
        }else if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Texture))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Ornaments))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Halloween))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Abstract))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Artistic))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Dot))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Emoji))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Lovely))||
                bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Pattern))) {
            // The resource is decoded into a bitmap and tiled in both directions, so a small
            // pattern image repeats across the container.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), main_bg);
            BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
            background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // setBackground exists from API 16; older devices get the resource set directly,
            // without the tiling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rel_insta.setBackground(background);
            } else {
                rel_insta.setBackgroundResource(main_bg);
            }
        } else {
            rel_insta.setBackgroundColor(getResources().getColor(R.color.white00));
        }
    }

    /**
     * Stages and previews a gradient resource; setonClickMainBg already placed the category title
     * in rec_bg_type when it opened the gradient list.
     */
    public void setonBGGradientClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rel_insta.setBackgroundResource(temp_bg);
    }
    /**
     * Stages the picked abstract image, records its category for ClickDone, and previews it tiled
     * the same way setBgFrame draws image categories. The other image categories below follow the
     * same steps, each with its own title.
     */
    public void setonBGAbstractClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Abstract);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGDotClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Dot);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGLovelyClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Lovely);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGPatternClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Pattern);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGEmojiClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Emoji);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGArtisticClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Artistic);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGTextureClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Texture);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGHalloweenClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Halloween);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    public void setonBGOrnamentsClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rec_bg_type=getResources().getString(R.string.txt_Ornaments);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rel_insta.setBackground(background);
        } else {
            rel_insta.setBackgroundResource(bg);
        }
    }
    /**
     * For colour picks bg is a colour value, not a resource id, which is why it goes to
     * setBackgroundColor.
     */
    public void setonBGColorClick(int pos, int bg) {
        temp_bg=bg;
        temp_bg_pos=pos;
        rel_insta.setBackgroundColor(bg);
    }

    /**
     * Handles a tap in the category list. White is committed at once, clearing both types and
     * main_pos and redrawing. Any other title opens its item list in the sub-list view and records
     * the title in rec_bg_type; the committed position is marked only when that category is the
     * committed one.
     */
    public void setonClickMainBg(String title) {
        // Nothing is staged until an item of the opened list is tapped; see ClickDone.
        temp_bg_pos = -1;
        if (title.equalsIgnoreCase(getResources().getString(R.string.txt_White))) {
            rec_bg_type = "";
            bg_type = "";
            main_bg = getResources().getColor(R.color.white00);
            main_pos = -1;
            setBgFrame();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Color))) {
            rec_bg_type = title;
            txt_bg.setText(title);
            // For example, with Texture committed at position 4, opening Texture marks item 4,
            // while opening Color marks none because main_pos belongs to another list.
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
     * Moves, scales and rotates one sticker view. Single-finger drags translate the view directly
     * in onTouch, while two-finger gestures go through ScaleGestureDetector, whose listener builds
     * a TransformInfo and passes it to move. The three enable flags and the scale limits are
     * public fields read during each gesture.
     */
    public class MultiTouchListener implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {
        private static final int INVALID_POINTER_ID = -1;
        public boolean isRotateEnabled = true;
        public boolean isTranslateEnabled = true;
        public boolean isScaleEnabled = true;
        /**
         * Scale stays between 0.1 and 10 times the view's size; move clamps every step to these
         * limits.
         */
        public float minimumScale = 0.1f;
        public float maximumScale = 10.0f;
        /**
         * Id of the finger that drives single-finger dragging, or INVALID_POINTER_ID when no
         * finger is down.
         */
        private int mActivePointerId = INVALID_POINTER_ID;
        private float mPrevX;
        private float mPrevY;
        private ScaleGestureDetector mScaleGestureDetector;

        public MultiTouchListener() {
            mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
        }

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
         * Applies one gesture step in a fixed order: the pivot change first so the view does not
         * jump, then translation, then scale clamped to the limits, then rotation wrapped by
         * adjustAngle.
         */
        private void move(View view, TransformInfo info) {
            computeRenderOffset(view, info.pivotX, info.pivotY);
            adjustTranslation(view, info.deltaX, info.deltaY);
            float scale = view.getScaleX() * info.deltaScale;
            // For example, a scale of 8 and a step factor of 1.5 give 12, which is clamped to 10;
            // 0.2 times 0.4 gives 0.08, which is raised to 0.1.
            scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);
            float rotation = adjustAngle(view.getRotation() + info.deltaAngle);
            view.setRotation(rotation);
        }

        /**
         * Touch deltas are in the view's own coordinates. Mapping them through the view matrix
         * turns them into parent-space offsets, so a sticker rotated by 90 degrees still follows
         * the finger instead of moving sideways.
         */
        private void adjustTranslation(View view, float deltaX, float deltaY) {
            float[] deltaVector = {deltaX, deltaY};
            view.getMatrix().mapVectors(deltaVector);
            view.setTranslationX(view.getTranslationX() + deltaVector[0]);
            view.setTranslationY(view.getTranslationY() + deltaVector[1]);
        }

        /**
         * Changing the pivot moves where a scaled or rotated view is drawn. The view's origin is
         * mapped before and after the change and the translation is reduced by the difference, so
         * if the origin shifts by (12, -5) the translation drops by the same amount and the
         * sticker stays put. An unchanged pivot returns early.
         */
        private void computeRenderOffset(View view, float pivotX, float pivotY) {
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

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The scale detector sees every event first, even when translation is off, so pinch
            // and rotate keep working; returning true keeps the rest of the gesture coming to this
            // view.
            mScaleGestureDetector.onTouchEvent(view, event);
            if (!isTranslateEnabled) {
                return true;
            }
            int action = event.getAction();
            int pointerIndex = 0;
            switch (action & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The down position is the drag reference. It is not updated on move because
                    // the coordinates are local to the view, and once the view has shifted by the
                    // delta the finger is again over the same local point.
                    mPrevX = event.getX();
                    mPrevY = event.getY();
                    mActivePointerId = event.getPointerId(0);
                    // The long-press runnable is armed here and removed on move or up.
                    handler.postDelayed(mLongPressed, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The active finger is looked up by id because its index can change as fingers
                    // come and go; a lost id gives -1 and the move is skipped.
                    pointerIndex = event.findPointerIndex(mActivePointerId);
                    if (pointerIndex != -1) {
                        float currX = event.getX(pointerIndex);
                        float currY = event.getY(pointerIndex);
                        // During a pinch, translation comes from the focus movement in onScale, so
                        // the single-finger drag is skipped to avoid moving the view twice.
                        if (!mScaleGestureDetector.isInProgress()) {
                            adjustTranslation(view, currX - mPrevX, currY - mPrevY);
                        }
                    }
                    handler.removeCallbacks(mLongPressed);
                    break;
                // A cancelled gesture drops the active finger id, so later moves find no pointer
                // and are ignored until the next down.
                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_UP:
                    mActivePointerId = INVALID_POINTER_ID;
                    handler.removeCallbacks(mLongPressed);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The lifted finger's index is read from the action bits. If it was the active
                    // finger, the other of the first two fingers takes over and its position
                    // becomes the new reference: lifting index 0 hands over to index 1, and
                    // lifting any other index hands over to index 0.
                    pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == mActivePointerId) {
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        mPrevX = event.getX(newPointerIndex);
                        mPrevY = event.getY(newPointerIndex);
                        mActivePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
            }
            return true;
        }

        /**
         * Wraps once by 360 degrees, so 190 becomes -170 and -200 becomes 160; values already
         * between -180 and 180 pass through unchanged.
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
         * Keeps the gesture's starting focus as the pivot and its starting span vector; onScale
         * compares the live values with these.
         */
        private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            private float mPivotX;
            private float mPivotY;
            private Vector2D mPrevSpanVector = new Vector2D();
            @Override
            public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
                mPivotX = detector.getFocusX();
                mPivotY = detector.getFocusY();
                mPrevSpanVector.set(detector.getCurrentSpanVector());
                return true;
            }

            @Override
            public boolean onScale(View view, ScaleGestureDetector detector) {
                TransformInfo info = new TransformInfo();
                // Each disabled feature contributes a neutral value: a scale factor of 1, an angle
                // of 0 or a zero offset. deltaX and deltaY are the focus movement since the
                // gesture began, and the pivot is the starting focus.
                info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
                // The angle is measured between the span vector stored in onScaleBegin and the
                // detector's current one.
                info.deltaAngle = isRotateEnabled ? Vector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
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

        /**
         * Carries one step's deltas, pivot and scale limits from onScale to move.
         */
        private class TransformInfo {

            public float deltaY;
            public float pivotX;
            public float pivotY;
            public float minimumScale;
            public float maximumScale;
            public float deltaX;
            public float deltaScale;
            public float deltaAngle;
        }
    }

    /**
     * Fills the sticker folder titles and three pairs of parallel lists, thumbnails and titles,
     * one pair for each effect panel. Within a pair both lists share the same order, and each
     * index is the galleryposition value the matching worker task branches on, so an entry added,
     * removed or moved here needs the task changed to match.
     */
    private void fillEffect() {
        list_sticker_title=new ArrayList<>(Arrays.asList(mediaPrefs.getString(Constants.folder, "").split(",")));
        // An unset or empty preference splits into one empty name, which is no folder.
        list_sticker_title.remove("");
        // GPU panel: 38 thumbnails and 38 titles, matching branches 0 to 37 in
        // BitmapWorkerTaskNew_GPU; index 0 is the plain pass-through filter.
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

        // Bitmap effect panel: 33 titles and 33 thumbnails, matching branches 0 to 32 in
        // BitmapWorkerTask.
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

        // ImageFilter panel: 20 titles and 20 thumbnails, matching branches 0 to 19 in
        // BitmapWorkerTaskNew; index 0 reuses the plain thumbnail of the bitmap panel.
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
    }
    /**
     * Runs one PhotoEffectBitmaps effect on the selected slot's original image off the UI thread,
     * then shows the result in the preview and stages it for ClickDone. The branch is picked by
     * galleryposition, whose positions follow list_shape_title.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        ImageView imageView;
        /**
         * The dialog is shown while the task is being constructed, before execute starts the
         * background work.
         */
        public BitmapWorkerTask(ImageView imageView){
            this.imageView = imageView;
            ShowLoading();
        }
        @Override
        protected Bitmap doInBackground(Integer... integers) {
            // imgtouchposition and galleryposition are read on the worker thread when the work
            // starts, not when the task was created.
            final Bitmap bitmap=list_image_original.get(imgtouchposition);
            // Position 0 returns the original bitmap itself, so Done puts back the unaltered photo
            // and clears any committed effect from that slot.
            if (galleryposition == 0) {
                return list_image_original.get(imgtouchposition);
            }
            else if (galleryposition == 1) {
                // Positions 1 to 6 share the first two arguments and differ only in which of the
                // last three carry 15: one at a time for 1 to 3, and in pairs for 4 to 6.
                return PhotoEffectBitmaps.createSepiaToningEffect(bitmap, 5, 15, 0, 0);
            }
            else if (galleryposition == 2) {
                return PhotoEffectBitmaps.createSepiaToningEffect(bitmap, 5, 0, 15, 0);
            }
            else if (galleryposition == 3) {
                return PhotoEffectBitmaps.createSepiaToningEffect(bitmap, 5, 0, 0, 15);
            }
            else if (galleryposition == 4) {
                return PhotoEffectBitmaps.createSepiaToningEffect(bitmap, 5, 15, 15, 0);
            }
            else if (galleryposition == 5) {
                return PhotoEffectBitmaps.createSepiaToningEffect(bitmap, 5, 0, 15, 15);
            }
            else if (galleryposition == 6) {
                return PhotoEffectBitmaps.createSepiaToningEffect(bitmap, 5, 15, 0, 15);
            }
            else if (galleryposition == 7) {
                // Positions 7 to 9 each set one of the three factors to 1 and the others to 0;
                // positions 10 and 11 use 0.5 and 1.5 for all three.
                return PhotoEffectBitmaps.doColorFilter(bitmap, 1,0,0);

            }
            else if (galleryposition == 8) {
                return PhotoEffectBitmaps.doColorFilter(bitmap, 0,1,0);

            }
            else if (galleryposition== 9) {
                return PhotoEffectBitmaps.doColorFilter(bitmap, 0,0,1);

            }
            else if (galleryposition== 10) {
                return PhotoEffectBitmaps.doColorFilter(bitmap, .5,.5,.5);

            }
            else if (galleryposition== 11) {
                return PhotoEffectBitmaps.doColorFilter(bitmap, 1.5,1.5,1.5);

            }

            else if (galleryposition== 12) {
                return PhotoEffectBitmaps.doGreyscale(bitmap);

            }
            else if (galleryposition== 13) {
                return PhotoEffectBitmaps.doGamma(bitmap, 0.6,0.6,0.6);

            }
            else if (galleryposition== 14) {
                return  PhotoEffectBitmaps.doGamma(bitmap, 1.8,1.8,1.8);

            }
            else if (galleryposition == 15) {
                return   PhotoEffectBitmaps.doInvert(bitmap);

            }
            else if (galleryposition== 16) {
                // Positions 16 to 18 pass 32, 64 and 128 to decreaseColorDepth.
                return   PhotoEffectBitmaps.decreaseColorDepth(bitmap,32);

            }
            else if (galleryposition== 17) {
                return  PhotoEffectBitmaps.decreaseColorDepth(bitmap,64);

            }
            else if (galleryposition == 18) {
                return   PhotoEffectBitmaps.decreaseColorDepth(bitmap,128);

            }
            else if (galleryposition == 19) {
                return   PhotoEffectBitmaps.createContrast(bitmap,50);

            }
            else if (galleryposition== 20) {
                return   PhotoEffectBitmaps.doBrightness(bitmap,50);

            }
            else if (galleryposition == 21) {
                return   PhotoEffectBitmaps.engrave(bitmap);

            }
            else if (galleryposition == 22) {
                return   PhotoEffectBitmaps.boost(bitmap, 1, 1f);

            }
            else if (galleryposition == 23) {
                return  PhotoEffectBitmaps.boost(bitmap, 2, 5f);

            }
            else if (galleryposition == 24) {
                return  PhotoEffectBitmaps.boost(bitmap, 3, 6.7f);

            }
            else if (galleryposition == 25) {
                return  PhotoEffectBitmaps.tintImage(bitmap, 90);

            }
            else if (galleryposition == 26) {
                return   PhotoEffectBitmaps.tintImage(bitmap, 270);

            }

            else if (galleryposition == 27) {
                return  PhotoEffectBitmaps.applySnowEffect(bitmap);

            }
            else if (galleryposition == 28) {
                return PhotoEffectBitmaps.applyBlackFilter(bitmap);

            }
            else if (galleryposition == 29) {
                return   PhotoEffectBitmaps.applyShadingFilter(bitmap, Color.parseColor("#FFC0CB"));

            }
            else if (galleryposition == 30) {
                return  PhotoEffectBitmaps.applyShadingFilter(bitmap, Color.parseColor("#B8B800"));

            }
            else if (galleryposition == 31) {
                return   PhotoEffectBitmaps.applySaturationFilter(bitmap, 10);

            }
            else if (galleryposition == 32) {
                return   PhotoEffectBitmaps.applyHueFilter(bitmap, 10);

            }

            // Any position outside 0 to 32 gives null, which onPostExecute ignores.
            return null;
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
     * Follows the same flow as BitmapWorkerTask but uses the ImageFilter library, with positions
     * following list_shape_title_new.
     */
    class BitmapWorkerTaskNew extends AsyncTask<Integer, Void, Bitmap> {
        ImageView imageView;
        public BitmapWorkerTaskNew(ImageView imageView){
            this.imageView = imageView;
            ShowLoading();
        }
        @Override
        protected Bitmap doInBackground(Integer... integers) {
            final Bitmap image=list_image_original.get(imgtouchposition);
            final Bitmap bitmap;
            if (galleryposition == 0) {
                bitmap=list_image_original.get(imgtouchposition);
            }
            else if (galleryposition == 1) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.GRAY);
            }
            else if (galleryposition == 2) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.RELIEF);
            }
            else if (galleryposition == 3) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.AVERAGE_BLUR,9);
            }
            else if (galleryposition == 4) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.OIL,10);
            }
            else if (galleryposition== 5) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.NEON,200,50,100);
            }
            else if (galleryposition== 6) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.PIXELATE,9);
            }
            else if (galleryposition== 7) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.TV);
            }
            else if (galleryposition== 8) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.INVERT);
            }
            else if (galleryposition== 9) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.BLOCK);
            }
            else if (galleryposition== 10) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.OLD);
            }
            else if (galleryposition== 11) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.SHARPEN);
            }
            else if (galleryposition == 12) {
                 // LIGHT is centred on the image, with the shorter half side as its radius: an
                 // 800×600 image gives centre (400, 300) and radius 300.
                 int width=image.getWidth();
                int height=image.getHeight();
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.LIGHT,width/2,height/2,Math.min(width/2, height/2));
            }
            else if (galleryposition== 13) {
                // The radius is computed in int arithmetic before it is widened to double: a width
                // of 801 gives 400 * 95 / 100 = 380, so the radius is 380.0.
                double radius=(image.getWidth()/2)*95/100;
                bitmap=ImageFilter.applyFilter(image, ImageFilter.Filter.LOMO,radius);
            }
            else if (galleryposition == 14) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.HDR);
            }
            else if (galleryposition== 15) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.GAUSSIAN_BLUR,1.2);
            }
            else if (galleryposition== 16) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.SOFT_GLOW,0.6);
            }
            else if (galleryposition== 17) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.SKETCH);
            }
            else if (galleryposition == 18) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.MOTION_BLUR,5,1);
            }
            else if (galleryposition == 19) {
                bitmap= ImageFilter.applyFilter(image, ImageFilter.Filter.GOTHAM);
            }else{
                // Positions past 19 give null, and nothing is staged.
                bitmap= null;
            }
            return bitmap;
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
     * Sets the GPU filter for galleryposition on the preview view and stages no bitmap; ClickDone
     * later asks the view for its current filter and applies it to the slot's original.
     */
    class BitmapWorkerTaskNew_GPU extends AsyncTask<Integer, Void, Bitmap> {
        GPUImageView gpuImageView;
        public BitmapWorkerTaskNew_GPU(GPUImageView gpuImageView){
            this.gpuImageView = gpuImageView;
            ShowLoading();
        }
        @Override
        protected Bitmap doInBackground(Integer... integers) {
            // GPU filters must be set on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gpuimageview.setImage((Bitmap)null);
                    // Position 0 is the plain GPUImageFilter that ClickEffectGPU starts with;
                    // positions 1 to 37 follow list_shape_title_gpu.
                    if (galleryposition == 0) {
                        gpuimageview.setFilter(new GPUImageFilter());
                    }
                    else if (galleryposition == 1) {
                        gpuimageview.setFilter(new GPUImageSaturationBlendFilter());
                    }
                    else if (galleryposition == 2) {
                        gpuimageview.setFilter(new GPUImageColorInvertFilter());
                    }
                    else if (galleryposition == 3) {
                        gpuimageview.setFilter(new GPUImageHalftoneFilter());
                    }
                    else if (galleryposition== 4) {
                        gpuimageview.setFilter(new GPUImageCrosshatchFilter());
                    }
                    else if (galleryposition== 5) {
                        gpuimageview.setFilter(new GPUImageExposureFilter());
                    }
                    else if (galleryposition== 6) {
                        gpuimageview.setFilter(new GPUImageSepiaToneFilter());
                    }
                    else if (galleryposition== 7) {
                        gpuimageview.setFilter(new GPUImageHazeFilter());
                    }
                    else if (galleryposition== 8) {
                        gpuimageview.setFilter(new GPUImageHueBlendFilter());
                    }
                    else if (galleryposition== 9) {
                        gpuimageview.setFilter(new GPUImageHueFilter());
                    }
                    else if (galleryposition== 10) {
                        gpuimageview.setFilter(new GPUImageFalseColorFilter());
                    }
                    else if (galleryposition== 11) {
                        gpuimageview.setFilter(new GPUImageMonochromeFilter());
                    }
                    else if (galleryposition== 12) {
                        gpuimageview.setFilter(new GPUImageEmbossFilter());
                    }
                    else if (galleryposition == 13) {
                        gpuimageview.setFilter(new GPUImagePosterizeFilter());
                    }
                    else if (galleryposition== 14) {
                        gpuimageview.setFilter(new GPUImageSobelEdgeDetectionFilter());
                    }
                    else if (galleryposition== 15) {
                        gpuimageview.setFilter(new GPUImageSobelThresholdFilter());
                    }
                    else if (galleryposition== 16) {
                        gpuimageview.setFilter(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    }
                    else if (galleryposition== 17) {
                        gpuimageview.setFilter(new GPUImageThresholdEdgeDetectionFilter());
                    }
                    else if (galleryposition == 18) {
                        gpuimageview.setFilter(new GPUImageSketchFilter());
                    }
                    else if (galleryposition == 19) {
                        gpuimageview.setFilter(new GPUImageToonFilter());

                    }
                    else if (galleryposition == 20) {
                        gpuimageview.setFilter(new GPUImageSmoothToonFilter());

                    }
                    else if (galleryposition == 21) {
                        gpuimageview.setFilter(new GPUImageCGAColorspaceFilter());

                    }
                    else if (galleryposition == 22) {
                        gpuimageview.setFilter(new GPUImageLaplacianFilter());

                    }
                    else if (galleryposition == 23) {
                        gpuimageview.setFilter(new GPUImageBulgeDistortionFilter());

                    }
                    else if (galleryposition == 24) {
                        gpuimageview.setFilter(new GPUImageKuwaharaFilter());

                    }
                    else if (galleryposition == 25) {
                        gpuimageview.setFilter(new GPUImageVignetteFilter());

                    }
                    else if (galleryposition == 26) {
                        gpuimageview.setFilter(new GPUImageSwirlFilter());

                    }
                    else if (galleryposition == 27) {
                        gpuimageview.setFilter(new GPUImageBoxBlurFilter());

                    }
                    else if (galleryposition == 28) {
                        gpuimageview.setFilter(new GPUImageSphereRefractionFilter());

                    }
                    else if (galleryposition == 29) {
                        gpuimageview.setFilter(new GPUImageGlassSphereFilter());

                    }
                    else if (galleryposition == 30) {
                        gpuimageview.setFilter(new GPUImageDilationFilter());

                    }
                    else if (galleryposition == 31) {
                        gpuimageview.setFilter(new GPUImageDissolveBlendFilter());

                    }
                    else if (galleryposition == 32) {
                        gpuimageview.setFilter(new GPUImageSoftLightBlendFilter());
                    }
                    else if (galleryposition == 33) {
                        gpuimageview.setFilter(new GPUImageColorBlendFilter());
                    }
                    else if (galleryposition == 34) {
                        gpuimageview.setFilter(new GPUImageAlphaBlendFilter());
                    }
                    else if (galleryposition == 35) {
                        gpuimageview.setFilter(new GPUImageWeakPixelInclusionFilter());
                    }
                    else if (galleryposition == 36) {
                        gpuimageview.setFilter(new GPUImageOverlayBlendFilter());
                    }
                    else if (galleryposition == 37) {
                        gpuimageview.setFilter(new GPUImageLightenBlendFilter());
                    }
                }
            });

            // The filter is set by the posted runnable rather than by this return value, so the
            // task passes null to onPostExecute.
            return null;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
                DismissLoading();
        }
    }
}
