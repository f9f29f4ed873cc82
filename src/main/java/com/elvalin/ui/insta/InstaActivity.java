/*
 * Runs a photo editing screen: the image paths passed in are compressed, decoded and placed as
 * movable CollageView children of one canvas, and a toolbar opens option panels for background,
 * ratio, effects, frames, stickers, border and corners. A MultiTouchListener on each child drags,
 * scales and rotates it and writes the child's tag into imgtouchposition, which every photo tool
 * then uses as the slot index into the parallel bitmap lists and the canvas children. Panel
 * adapters call the public set-on methods, which preview at once and stage choices in temporary
 * fields; ClickDone commits them and ClickCancel repaints from the committed fields, each picking
 * its branch by which panel list is visible. Effects run in AsyncTask workers behind a loading
 * dialog, and save and share render the rel_insta canvas to an image.
 */
package com.elvalin.ui.insta;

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
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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
import com.vansuita.gaussianblur.GaussianBlur;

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
 * Photo slot i is shared by list_selected_images, list_bitmap, list_bitmap_effect,
 * list_image_original and child i of relativeView, so code that replaces a slot must update all of
 * them at the same index. Adapters and the replace screen report back through the public set-on
 * methods and onActivityResult, which write into the fields below instead of returning values.
 */
public class InstaActivity extends BaseApp {
    private static final String TAG = "InstaActivity";
    /**
     * The canvas that setRatio and setonClickRatio reshape and that ClickSave and ClickShare
     * render to an image, so only what is drawn inside it ends up in the saved or shared picture.
     */
    @BindView(R.id.rel_insta)
    RatioRelativeLayout rel_insta;
    /**
     * GPU effect preview. ClickEffect_GPU loads the slot's original photo into it, and ClickDone
     * reads its filtered bitmap back only while it is visible, which is how the done step tells
     * the GPU mode from the two CPU modes.
     */
    @BindView(R.id.gpuimageview)
    GPUImageView gpuimageview;
    /**
     * Main toolbar; panels hide it, and the done and cancel paths that return to the canvas show
     * it again.
     */
    @BindView(R.id.lin_main)
    RelativeLayout linMain;
    /**
     * Host of the option panels; shown while one is open and hidden again when done or cancel
     * returns to linMain.
     */
    @BindView(R.id.lin_background)
    LinearLayout linBackground;
    /**
     * Plain background layer painted by setBgFrame and the background previews. At most one of it
     * and img_insta_bg_blur is visible, because setBlur and RemoveBlur always swap the two
     * together.
     */
    @BindView(R.id.img_insta_bg)
    ImageView img_insta_bg;
    @BindView(R.id.img_insta_bg_blur)
    ImageView img_insta_bg_blur;
    /**
     * Holds one CollageView per photo at child index i with tag i, followed by stickers appended
     * at index total_images with tags from 1001, so getChildAt(imgtouchposition) reaches the
     * touched photo only while imgtouchposition is below 1000.
     */
    @BindView(R.id.frame_view)
    RelativeLayout relativeView;
    @BindView(R.id.btn_replace)
    ImageView btnReplace;
    @BindView(R.id.btn_border)
    ImageView btnBorder;
    @BindView(R.id.btn_corner)
    ImageView btnCorner;
    @BindView(R.id.btn_frame)
    ImageView btn_frame;
    @BindView(R.id.btn_background)
    ImageView btnBackground;
    @BindView(R.id.btn_ratio)
    ImageView btn_ratio;

    @BindView(R.id.btn_effect)
    ImageView btn_effect;
    @BindView(R.id.btn_blur)
    ImageView btn_blur;

    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_save)
    ImageView btnSave;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * Panel title; every cancel and most done paths reset it to the Background string whichever
     * panel was open.
     */
    @BindView(R.id.txt_bg)
    TextView txt_bg;
    /**
     * Background category list; setonClickMainBg swaps it for recycler_view_bg_color, and done or
     * cancel in the item list brings it back.
     */
    @BindView(R.id.recycler_view_bg_main)
    RecyclerView recyclerViewBgMain;
    /**
     * Item list shared by every background category; setonClickMainBg gives it a new adapter per
     * category, and ClickDone and ClickCancel test its visibility first to know that an item list
     * is open.
     */
    @BindView(R.id.recycler_view_bg_color)
    RecyclerView recycler_view_bg_color;
    /**
     * Border colour choices, shown only together with seek_bar by ClickBorder; onViewClicked hides
     * it again on any other button.
     */
    @BindView(R.id.recycler_view_border_color)
    RecyclerView recycler_view_border_color;
    /**
     * Ratio choices; while this list is visible, done commits ratio_type_temp and cancel restores
     * ratio_type.
     */
    @BindView(R.id.recycler_view_ratio)
    RecyclerView recycler_view_ratio;

    /**
     * Shared by the three effect modes and the frame list; recycler_type records which kind of
     * adapter it holds so ClickDone and ClickCancel act on the right one.
     */
    @BindView(R.id.gallery_effect_frame)
    RecyclerView recycler_view_effect;
    /**
     * Border width bar; its listener doubles the progress before drawing.
     */
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    /**
     * Corner radius bar; its listener also doubles the progress before drawing.
     */
    @BindView(R.id.seek_bar_corner)
    SeekBar seek_bar_corner;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_done)
    ImageView imgDone;

    /**
     * Sticker folder names, filled by ClickSticker from list_sticker_title.
     */
    @BindView(R.id.recycler_sticker)
    RecyclerView recycler_view_sticker;

    /**
     * Stickers of the open folder in a three-column grid, filled by SetSticker.
     */
    @BindView(R.id.recycler_sticker_images)
    RecyclerView recycler_view_sticker_images;
    /**
     * Preview for the two CPU effect modes; the worker tasks write their result here, not into the
     * canvas, until done copies it over.
     */
    @BindView(R.id.img_effect)
    ImageView img_effect;
    /**
     * Frame overlay; setonFrame hides it for position 0 and otherwise sets
     * list_frame.get(position) as its background.
     */
    @BindView(R.id.img_frame)
    ImageView img_frame;
    /**
     * Container of the effect previews; the effect modes show it and every return to the canvas
     * hides it.
     */
    @BindView(R.id.squre_effect)
    SquareLayout squre_effect;
//    ads
    @BindView(R.id.banner_container)
    LinearLayout banner_container;


    /**
     * Display options for sticker loading in setonStickerClick: decoded as RGB_565, scaled
     * exactly, cached in memory and on disk, faded in over 300 ms, with EXIF orientation honoured.
     */
    private DisplayImageOptions options;
    /**
     * ImageLoader singleton; initView initialises it before any sticker can be loaded through it.
     */
    private ImageLoader image_loader;
    /**
     * Static, but assigned in initView during onCreate; onResume, FillData, SetSticker and
     * ClickDone all read it, so none of them may run before initView. It holds purchase flags
     * compared with Y and the sticker name lists.
     */
    private static SharedPreferences mediaPrefs;

    /**
     * Either effect or frame once a list of that kind has opened, empty before; done and cancel
     * branch on it inside the effect-list case.
     */
    private String recycler_type = "";
    /**
     * main_pos is the committed item position in bg_type's list, handed to that category's adapter
     * to mark it. temp_bg and temp_bg_pos hold the previewed value and position until ClickDone
     * commits them; temp_bg_pos -1 means nothing was tapped since the list opened.
     */
    private int main_pos = -1, temp_bg, temp_bg_pos;
    /**
     * bg_type is the committed category title that setBgFrame paints from; rec_bg_type is the
     * category of the open item list, copied into bg_type on done. Both start empty, which
     * setBgFrame treats as the blurred background.
     */
    private String bg_type = "", rec_bg_type = "";
    /**
     * Committed ratio, reapplied on cancel and marked when the ratio list opens.
     */
    private String ratio_type = "1:1";
    /**
     * Ratio last tapped in the open list; it becomes ratio_type only on done.
     */
    private String ratio_type_temp = "1:1";
    private PhotoEffectAdapter effectadapter;
    private PhotoEffectNewAdapter effectadapter_new;
    private PhotoGPUEffectAdapter gpueffectadapter;
    private FrameAdapter frameadapter;
    private RatioAdapter ratioadapter;
    /**
     * Tag of the CollageView touched last: 0 to n-1 for photos, 1001 upward for stickers. It
     * starts at 0, so the first photo is the target of photo tools before any touch; each photo
     * tool checks it is above -1 and below 1000 before use.
     */
    private int imgtouchposition = 0;
    /**
     * Index last tapped in an effect list; the worker tasks read it when they run to pick the
     * effect, and ClickEffect_GPU resets it to -1 on opening.
     */
    private int galleryposition = -1;
    /**
     * Index into list_frame last tapped, -1 until then; ClickDone compares it with
     * Constants.Free_Frame.
     */
    private int frame_position = -1;
    /**
     * Next sticker tag. Starting at 1001 keeps every sticker tag above the below-1000 checks that
     * guard the photo tools.
     */
    private int pos_sticker = 1001;
    /**
     * Count of CollageViews added so far, photos plus stickers; it equals the child count, so
     * setonStickerClick inserting at this index puts each sticker after everything else.
     */
    private int total_images = 0;
    /**
     * CPU effect result waiting for done: written by a worker's onPostExecute, consumed and
     * cleared by ClickDone, dropped by ClickCancel. The GPU path uses it only as a local holder
     * inside ClickDone.
     */
    private Bitmap bitmap_effect_apply = null;

    /**
     * list_bitmap keeps each photo as loaded and feeds ClickEffect and BitmapWorkerTask;
     * list_bitmap_effect holds the current look after done and is the base for border and corner
     * redraws. Stickers append null to both so their sizes keep pace with the canvas children.
     */
    private List<Bitmap> list_bitmap, list_bitmap_effect;
    /**
     * Base image for the newer and GPU effect modes; loadPhoto and onActivityResult fill it, and
     * stickers add nothing to it.
     */
    private List<Bitmap> list_image_original;
    /**
     * Sticker folder names from preferences, and GPU effect titles kept parallel to
     * list_shape_effect_gpu.
     */
    private List<String> list_sticker_title, list_shape_title_gpu;
    /**
     * Sticker asset paths for the open folder, rebuilt by each SetSticker call.
     */
    private List<String> list_stickers;
    private List<String> list_shape_title, list_shape_title_new;
    /**
     * Preview drawables for each effect list, kept in the same order as their titles and as the
     * index branches of the worker task that applies them.
     */
    private List<Integer> list_shape_effect, list_shape_effect_new, list_shape_effect_gpu;

    /**
     * Frame drawables; position 0 is the blank entry, then free and paid frames in an order that
     * depends on purchase.
     */
    private List<Integer> list_frame;
    /**
     * Paths from the launching intent; onActivityResult replaces the entry of a slot whose photo
     * is swapped.
     */
    private List<String> list_selected_images;

    /**
     * Opaque white is the border colour until one is picked.
     */
    private int mSelectedColorBorder = Color.WHITE;
    /**
     * Position handed to BorderColorAdapter when FillData creates it.
     */
    private int mSelectedColorBorder_pos = 0;
    /**
     * Passed unchanged to every adapter this screen creates.
     */
    private int page_type = Constants.PageType_3;

    private StickerMainAdapter stickermainadapter;
    private StickerImageAdapter stickerimageadapter;

    /**
     * True until the first photo is decoded, so only that photo becomes the blur source.
     */
    private boolean starting = true;

    private AbstractAdapter adapter_bg_abstract;
    private ArtisticAdapter adapter_bg_artistic;
    private ColorAdapter adapter_bg_color;
    private DotAdapter adapter_bg_dot;
    private EmojiAdapter adapter_bg_emoji;
    private GradientAdapter adapter_bg_gradient;
    private HalloweenAdapter adapter_bg_halloween;
    private LovelyAdapter adapter_bg_lovely;
    private OrnamentsAdapter adapter_bg_ornaments;
    private PatternAdapter adapter_bg_pattern;
    private TextureAdapter adapter_bg_texture;

    private BorderColorAdapter adapter_border_color;
    private BackgroundMainAdapter adapter_mainbg;
    /**
     * Committed background value: a colour int when bg_type is Color or White, otherwise a
     * drawable id; initView starts it at the white00 colour.
     */
    private int main_bg;

    /**
     * Source for setBlur; loadPhoto sets it to the first decoded photo, and nothing else assigns
     * it, so replacing that photo keeps the old blur.
     */
    private Bitmap bitmap_blur = null;

    //ads
    private AdView adView;
    /**
     * This activity as a plain Activity reference, used as the context for adapters, toasts and
     * the banner.
     */
    private Activity ac=InstaActivity.this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_insta);
        ButterKnife.bind(this);
        // Paths from the launching intent under result; when absent the field stays null and
        // loadPhoto returns without adding any view.
        list_selected_images = getIntent().getStringArrayListExtra("result");
        // Created here while the other two bitmap lists are created in loadPhoto; all three must
        // exist before a slot is touched.
        list_image_original = new ArrayList<>();
        initView();
        relativeView.post(new Runnable() {
            @Override
            public void run() {
                loadPhoto();
            }
        });
    }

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
     * Replaces any earlier banner: the old AdView is destroyed and the container emptied before a
     * new one is added, so each resume leaves at most one banner. The placement id comes from
     * preferences with Constants.facebook_banner_id1 as default, and tablets get the 90-high size
     * instead of 50.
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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the canvas from list_selected_images. Each path is run through CompressHelper, the
     * resulting file decoded, and the same Bitmap object added to list_bitmap, list_bitmap_effect
     * and list_image_original, so all three start identical until an effect or a replace changes
     * one of them. A null from decodeFile is stored as it is.
     */
    private void loadPhoto() {
        int i;
        if (list_selected_images == null)
            return;
        list_bitmap = new ArrayList<>();
        list_bitmap_effect = new ArrayList<>();
        int size = list_selected_images.size();
        // Clears the canvas first so child index i always equals photo index i.
        relativeView.removeAllViews();
        for (i = 0; i < size; i++) {
            File file = new File(list_selected_images.get(i));
            Bitmap bitmap = BitmapFactory.decodeFile(CompressHelper.getDefault(this).compressToFile(file).getAbsolutePath());
            list_bitmap.add(bitmap);
            list_bitmap_effect.add(bitmap);
            list_image_original.add(bitmap);

            CollageView view = new CollageView(this);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setImageBitmap(bitmap);
            // The tag is the slot index; MultiTouchListener parses it back into imgtouchposition
            // on touch.
            view.setTag(i);
            // Each view gets its own listener, so drag and pinch state is kept per photo.
            view.setOnTouchListener(new MultiTouchListener());
            relativeView.addView(view, i);
            total_images++;

            // Only the first decoded photo feeds the blurred background; starting stays false
            // afterwards, even if loadPhoto ran again.
            if (starting) {
                bitmap_blur = bitmap;
                setBlur();
                starting = false;
            }
        }
    }

    /**
     * Shows a Gaussian blur of bitmap_blur in place of the plain background. Used at load, by
     * btn_blur, and by setBgFrame when no other category is committed. It leaves bg_type as it is.
     */
    private void setBlur() {
        img_insta_bg_blur.setImageBitmap(GaussianBlur.with(this).render(bitmap_blur));
        img_insta_bg_blur.setVisibility(View.VISIBLE);
        img_insta_bg.setVisibility(View.GONE);
    }

    /**
     * Shows img_insta_bg again; every background preview calls it before painting, because the
     * painted layer stays hidden while the blur is shown.
     */
    private void RemoveBlur() {
        img_insta_bg_blur.setVisibility(View.GONE);
        img_insta_bg.setVisibility(View.VISIBLE);
    }

    /**
     * mediaPrefs is assigned first because FillData reads purchase flags from it. The ImageLoader
     * singleton is initialised with default settings before any sticker view can use it. All
     * option lists scroll horizontally except the sticker images, which use a three-column grid.
     */
    private void initView() {
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        recycler_view_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_sticker_images.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewBgMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_border_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_bg_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_ratio.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Default committed background before any choice; the White category sets the same colour.
        main_bg = getResources().getColor(R.color.white00);
        // FillData must run after mediaPrefs is set and before any panel opens, because the panels
        // read the lists it builds.
        FillData();
        SeekBarBorderListener();
        SeekBarCornerListener();
    }

    /**
     * Each move redraws the selected photo's view from list_bitmap_effect with a radius of twice
     * the progress, e.g. progress 15 gives 30. The result is only displayed, not stored, so
     * corners and borders do not stack: a later border, corner or effect starts again from
     * list_bitmap_effect. The check skips stickers and -1.
     */
    private void SeekBarCornerListener() {
        seek_bar_corner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = progress * 2;
                if (imgtouchposition != -1 && imgtouchposition < 1000)
                    ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(PhotoEffectBitmaps.getRoundedCornerBitmap(list_bitmap_effect.get(imgtouchposition), progress, InstaActivity.this));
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
     * Same scheme as the corner bar: width is progress times two, drawn in mSelectedColorBorder
     * around list_bitmap_effect for the selected photo. Picking a new colour changes nothing on
     * screen until this bar moves again, since setonBorderColorClick only stores the colour.
     */
    private void SeekBarBorderListener() {
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = progress * 2;
                if (imgtouchposition != -1 && imgtouchposition < 1000)
                    ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(PhotoEffectBitmaps.getBorderBitmap(list_bitmap_effect.get(imgtouchposition), mSelectedColorBorder, progress, InstaActivity.this));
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
     * Entry for the first effect list: stores the tapped index, then starts BitmapWorkerTask,
     * whose constructor shows the loading dialog on this thread before the work begins.
     */
    public void setonEffectClick(int position) {
        galleryposition = position;
        new BitmapWorkerTask(img_effect).execute();
    }

    /**
     * Same as setonEffectClick for the newer effect list, whose worker filters list_image_original
     * instead of list_bitmap.
     */
    public void setonEffectClickNew(int position) {
        galleryposition = position;
        new BitmapWorkerTaskNew(img_effect).execute();
    }

    /**
     * GPU list entry; its task only swaps the filter on gpuimageview, which then redraws the
     * preview.
     */
    public void setonEffectClickGPU(int position) {
        galleryposition = position;
        new BitmapWorkerTaskNew_GPU(gpuimageview).execute();
    }

    /**
     * Shows the overlay at once as a preview; position 0 is the blank first entry of list_frame
     * and hides it. The paid check happens later in ClickDone, using frame_position.
     */
    public void setonFrame(int position) {
        frame_position = position;
        if (position == 0)
            img_frame.setVisibility(View.GONE);
        else {
            img_frame.setVisibility(View.VISIBLE);
            img_frame.setBackgroundResource(list_frame.get(position));
        }
    }

    /**
     * Latest loading dialog; null until the first ShowLoading call.
     */
    private AlertDialog loadingDialog = null;

    /**
     * Builds a new non-cancelable dialog on each call and overwrites loadingDialog, so
     * DismissLoading closes only the one shown last.
     */
    public void ShowLoading() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_effect_loading, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        loadingDialog = dialogBuilder.create();
        loadingDialog.show();
    }

    /**
     * Any exception from dismiss, including the null pointer when no dialog was shown yet, is
     * caught and printed.
     */
    public void DismissLoading() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_frame, R.id.btn_effect_gpu, R.id.btn_blur, R.id.btn_effect_new, R.id.btn_background, R.id.btn_ratio, R.id.btn_replace, R.id.btn_border, R.id.btn_corner, R.id.btn_effect, R.id.btn_sticker, R.id.img_cancel, R.id.img_done, R.id.btn_share, R.id.btn_save})
    public void onViewClicked(View view) {
        seek_bar.setVisibility(View.GONE);
        seek_bar_corner.setVisibility(View.GONE);
        recycler_view_border_color.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.btn_effect:
                ClickEffect();
                break;
            case R.id.btn_effect_new:
                ClickEffect_New();
                break;
            case R.id.btn_effect_gpu:
                ClickEffect_GPU();
                break;
            case R.id.btn_blur:
                // Applies the blur directly, without changing bg_type or opening a panel.
                setBlur();
                break;
            case R.id.btn_corner:
                ClickCorner();
                break;
            case R.id.btn_border:
                ClickBorder();
                break;
            case R.id.btn_replace:
                ClickReplace();
                break;
            case R.id.btn_frame:
                ClickFrame();
                break;
            case R.id.btn_background:
                ClickBackground();
                break;
            case R.id.btn_ratio:
                ClickRatio();
                break;
            case R.id.btn_share:
                ClickShare();
                break;
            case R.id.btn_save:
                ClickSave(view);
                break;
            case R.id.btn_sticker:
                // Stickers need a connection, and list_sticker_title must hold at least one folder
                // because ClickSticker opens the first folder straight away.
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
            case R.id.img_cancel:
                ClickCancel();
                break;
            case R.id.img_done:
                ClickDone();
                break;
        }
    }

    /**
     * Hides the canvas and shows both sticker lists, then loads the first folder. Folder titles
     * become asset folder names by lowercasing and replacing spaces with underscores, e.g. Love
     * Shapes becomes love_shapes.
     */
    private void ClickSticker() {
        txt_bg.setText(getResources().getString(R.string.txt_Sticker));
        stickermainadapter = new StickerMainAdapter(ac, list_sticker_title, page_type);
        recycler_view_sticker.setAdapter(stickermainadapter);
        CommonHide();
        rel_insta.setVisibility(View.GONE);
        squre_effect.setVisibility(View.GONE);
        linBackground.setVisibility(View.VISIBLE);
        recycler_view_sticker.setVisibility(View.VISIBLE);
        recycler_view_sticker_images.setVisibility(View.VISIBLE);
        SetSticker(list_sticker_title.get(0).toLowerCase().replace(" ","_"));

    }

    /**
     * Adds the tapped sticker as a new movable CollageView after all current children. Nulls are
     * appended to list_bitmap and list_bitmap_effect to keep their sizes aligned with the child
     * count, and its tag comes from pos_sticker, so photo-only tools reject it. The image loads
     * through image_loader with options, then the screen returns to the canvas.
     */
    public void setonStickerClick(String imagePath) {
        list_bitmap.add(null);
        list_bitmap_effect.add(null);
        CollageView view = new CollageView(ac);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Utils.ImageLoader(image_loader, options, imagePath, view);
        view.setTag(pos_sticker);
        view.setOnTouchListener(new MultiTouchListener());
        relativeView.addView(view, total_images);
        pos_sticker++;
        total_images++;
        CommonHide();
        linMain.setVisibility(View.VISIBLE);
        rel_insta.setVisibility(View.VISIBLE);
    }

    /**
     * Reads two comma-separated name lists from preferences, keyed by sticker_type, an underscore
     * and Constants.paid or Constants.free, with Constants.default_images when a key is missing,
     * and turns each name into sticker_type/paid/name.png or sticker_type/free/name.png. Example:
     * type love, paid a,b and free c give love/free/c.png, love/paid/a.png, love/paid/b.png for a
     * non-buyer.
     */
    public void SetSticker(String sticker_type) {
        Log.e(TAG, "SetSticker: " + sticker_type);
        boolean isPaid = false;
        if (mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y") || mediaPrefs.getString(Constants.Inapp_Sticker, "").equalsIgnoreCase("Y")) {
            isPaid = true;
            Log.e(TAG, "SetSticker: " + mediaPrefs.getString(Constants.Inapp_all, "") + mediaPrefs.getString(Constants.Inapp_Sticker, ""));
        }
        String paid_names = mediaPrefs.getString(sticker_type + "_" + Constants.paid, Constants.default_images);
        String free_names = mediaPrefs.getString(sticker_type + "_" + Constants.free, Constants.default_images);
        String[] paid = paid_names.split(",");
        String[] free = free_names.split(",");
        List<String> list_paid = new ArrayList<>();
        List<String> list_free = new ArrayList<>();
        for (int k = 0; k < paid.length; k++) {
            list_paid.add(sticker_type + "/paid" + "/" + paid[k] + ".png");
        }
        for (int k = 0; k < free.length; k++) {
            list_free.add(sticker_type + "/free" + "/" + free[k] + ".png");
        }
        // Buyers of everything or of stickers see paid entries first, others free first; isPaid is
        // also handed to the adapter with the list in this order.
        if (isPaid) {
            list_stickers = new ArrayList<>();
            list_stickers.addAll(list_paid);
            list_stickers.addAll(list_free);
        } else {
            list_stickers = new ArrayList<>();
            list_stickers.addAll(list_free);
            list_stickers.addAll(list_paid);
        }
        Log.e(TAG, "SetSticker: " + list_stickers.size());
        stickerimageadapter = new StickerImageAdapter(ac, page_type, list_stickers, isPaid);
        recycler_view_sticker_images.setAdapter(stickerimageadapter);
    }

    /**
     * Renders rel_insta into a new file from FileUtils.getNewFile named with the app_name1 string,
     * and the Callback shows a success or failure Snackbar anchored on the pressed button's view.
     */
    private void ClickSave(View view) {
        loadInterstitialAd_open();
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

    /**
     * Renders rel_insta to a bitmap, turns it into a Uri through FileUtils, and offers it to apps
     * that accept ACTION_SEND with an image type. If no app can handle the chooser, the exception
     * is printed and nothing else happens.
     */
    private void ClickShare() {
        loadInterstitialAd_open();
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageUri(this,
                FileUtils.createBitmap_view(rel_insta)));

        try {
            startActivity(Intent
                    .createChooser(
                            shareIntent,
                            getResources().getString(R.string.app_name1)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads list_frame into the shared effect list and sets recycler_type to frame, so done and
     * cancel take their frame branches. rel_insta stays visible so a tapped frame previews on the
     * canvas.
     */
    private void ClickFrame() {
        recycler_type = "frame";
        frameadapter = new FrameAdapter(this, list_frame, page_type);
        recycler_view_effect.setAdapter(frameadapter);
        CommonHide();
        linBackground.setVisibility(View.VISIBLE);
        rel_insta.setVisibility(View.VISIBLE);
        recycler_view_effect.setVisibility(View.VISIBLE);
        txt_bg.setText(getResources().getString(R.string.txt_Frame));
    }

    /**
     * A new adapter is built each time and told the committed bg_type, so the category in use is
     * marked when the panel opens.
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
     * Commits what the open panel previewed and returns one level up. The branch is chosen by
     * which list is visible, checked in this order: background items, background categories,
     * effect or frame list, ratio list, sticker list. Done in an item list commits and goes back
     * to the category list; done there closes the panel.
     */
    private void ClickDone() {
        loadInterstitialAd();
        if (recycler_view_bg_color.getVisibility() == View.VISIBLE) {
            txt_bg.setText(getResources().getString(R.string.txt_Background));
            // Previews only painted img_insta_bg. These three assignments are what make the choice
            // survive a later setBgFrame call.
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
            // Marks the newly committed category, then repaints from the committed values so the
            // screen matches what was stored.
            adapter_mainbg.RefreshAdapter(bg_type);
            setBgFrame();
        } else if (recyclerViewBgMain.getVisibility() == View.VISIBLE) {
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
                if (gpuimageview.getVisibility() == View.VISIBLE) {
                    // For the GPU mode the filter now on gpuimageview is rendered onto the slot's
                    // full original bitmap, not onto the preview. A null result leaves the slot
                    // unchanged.
                    bitmap_effect_apply = gpuimageview.getGPUImage().getBitmapWithFilterApplied(list_image_original.get(imgtouchposition));
                    if (bitmap_effect_apply != null) {
                        Log.e(TAG, "onClick: gpu");
                        // Removing and re-adding at the same index swaps the slot's bitmap in
                        // place, keeping indices aligned with the canvas children.
                        list_bitmap_effect.remove(imgtouchposition);
                        ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(bitmap_effect_apply);
                        list_bitmap_effect.add(imgtouchposition, bitmap_effect_apply);
                        bitmap_effect_apply = null;
                    } else {
                        Log.e(TAG, "onClick: gpu-else");
                    }
                } else {
                    // The CPU result is applied only to a photo slot and only when a worker
                    // delivered one; it is cleared in every case so it cannot be applied again
                    // later.
                    if (bitmap_effect_apply != null && imgtouchposition != -1 && imgtouchposition < 1000) {
                        list_bitmap_effect.remove(imgtouchposition);
                        ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(bitmap_effect_apply);
                        list_bitmap_effect.add(imgtouchposition, bitmap_effect_apply);
                    }
                    bitmap_effect_apply = null;
                }
            } else if (recycler_type.equalsIgnoreCase("frame")) {
                // Frames at positions above Constants.Free_Frame need the Inapp_all or Inapp_Frame
                // flag; without it the toast shows and the panel stays open with the frame still
                // previewed. With no purchase, list_frame is the blank entry, then 23 free, then
                // 24 paid frames.
                if (frame_position > Constants.Free_Frame && !mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y") && !mediaPrefs.getString(Constants.Inapp_Frame, "").equalsIgnoreCase("Y")) {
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
            linMain.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.VISIBLE);
            // The previewed ratio becomes the committed one, and setRatio reapplies it.
            ratio_type = ratio_type_temp;
            setRatio(ratio_type);
        } else if (recycler_view_sticker.getVisibility() == View.VISIBLE) {
            // Stickers are added as soon as one is tapped, so done here only closes the panel.
            CommonHide();
            linMain.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the open panel's preview and returns one level up, choosing the branch the same way
     * ClickDone does. No staged value is copied into the committed fields here.
     */
    private void ClickCancel() {
        loadInterstitialAd();
        Log.e(TAG, "onClick: cancel");
        txt_bg.setText(getResources().getString(R.string.txt_Background));
        if (recycler_view_bg_color.getVisibility() == View.VISIBLE) {
            // Repaints from bg_type and main_bg, wiping the item preview that was painted straight
            // onto img_insta_bg.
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
                // Drops a pending CPU result. A GPU preview needs nothing here because only
                // ClickDone reads gpuimageview back.
                bitmap_effect_apply = null;
            } else if (recycler_type.equalsIgnoreCase("frame")) {
                // Hides the frame overlay; frame_position keeps the index last tapped.
                img_frame.setVisibility(View.GONE);
            }
        } else if (recycler_view_ratio.getVisibility() == View.VISIBLE) {
            CommonHide();
            linMain.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.VISIBLE);
            // Undoes the live preview by reapplying the committed ratio.
            setRatio(ratio_type);
        } else if (recycler_view_sticker.getVisibility() == View.VISIBLE) {
            CommonHide();
            linMain.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a photo slot can be replaced; for a sticker tag or -1 a toast asks the user to pick a
     * frame.
     */
    private void ClickReplace() {
        if (imgtouchposition > -1 && imgtouchposition < 1000) {
            showSelectedPhotoDialog();
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }

    /**
     * Shows the width bar and colour list; both stay until the next button press because
     * onViewClicked hides them first.
     */
    private void ClickBorder() {
        seek_bar.setVisibility(View.VISIBLE);
        recycler_view_border_color.setVisibility(View.VISIBLE);
    }

    /**
     * Corner radius has no colour, so only its bar is shown and the colour list is hidden.
     */
    private void ClickCorner() {
        seek_bar_corner.setVisibility(View.VISIBLE);
        recycler_view_border_color.setVisibility(View.GONE);
    }

    /**
     * Opens the newer effect list for a photo slot. The preview starts from list_image_original,
     * so a result never stacks on an earlier effect, and gpuimageview is hidden so ClickDone takes
     * the CPU path.
     */
    private void ClickEffect_New() {
        if (imgtouchposition > -1 && imgtouchposition < 1000) {
            recycler_type = "effect";
            txt_bg.setText(getResources().getString(R.string.txt_Effect_new));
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
     * Loads the slot's original photo into gpuimageview with the plain GPUImageFilter and resets
     * galleryposition to -1 until an entry is tapped. Keeping gpuimageview visible is what makes
     * ClickDone render the GPU filter.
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
            gpuimageview.setVisibility(View.VISIBLE);
            squre_effect.setVisibility(View.VISIBLE);
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_effect.setVisibility(View.VISIBLE);
        } else {
            Utils.showToast(ac, getResources().getString(R.string.txt_select_frame));
        }
    }

    /**
     * Opens the first effect list. The preview shows list_bitmap for the slot, the photo as loaded
     * or replaced, and BitmapWorkerTask uses the same source. Panels are hidden one by one here
     * instead of through CommonHide.
     */
    private void ClickEffect() {
        if (imgtouchposition > -1 && imgtouchposition < 1000) {
            recycler_type = "effect";
            img_effect.setImageBitmap(list_bitmap.get(imgtouchposition));
            effectadapter = new PhotoEffectAdapter(this, list_shape_effect, list_shape_title, page_type);
            recycler_view_effect.setAdapter(effectadapter);
            linMain.setVisibility(View.GONE);
            linBackground.setVisibility(View.VISIBLE);
            recycler_view_ratio.setVisibility(View.GONE);
            recyclerViewBgMain.setVisibility(View.GONE);
            recycler_view_bg_color.setVisibility(View.GONE);
            recycler_view_effect.setVisibility(View.VISIBLE);
            rel_insta.setVisibility(View.GONE);
            txt_bg.setText(getResources().getString(R.string.txt_Effect));
            squre_effect.setVisibility(View.VISIBLE);
            img_effect.setVisibility(View.VISIBLE);
            gpuimageview.setVisibility(View.GONE);
        } else {
            Utils.showToast(this, getResources().getString(R.string.txt_select_frame));
        }
    }

    /**
     * Hides every panel, the canvas and the effect container; callers then show only what their
     * state needs.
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
     * Marks the committed ratio in a new adapter. rel_insta stays visible so taps in the list
     * reshape the canvas live.
     */
    private void ClickRatio() {
        txt_bg.setText(getResources().getString(R.string.txt_Ratio));
        ratioadapter = new RatioAdapter(this, page_type);
        recycler_view_ratio.setAdapter(ratioadapter);
        ratioadapter.RefreshAdapter(ratio_type);
        linMain.setVisibility(View.GONE);
        linBackground.setVisibility(View.VISIBLE);
        recycler_view_ratio.setVisibility(View.VISIBLE);
        recyclerViewBgMain.setVisibility(View.GONE);
        recycler_view_bg_color.setVisibility(View.GONE);
        recycler_view_effect.setVisibility(View.GONE);
    }

    /**
     * Request code 101 is the one onActivityResult checks; imgtouchposition, checked in
     * ClickReplace, names the slot that will be replaced.
     */
    private void showSelectedPhotoDialog() {
        Intent intent = new Intent(this, ReplacePhotoActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        loadInterstitialAd_open();
    }

    /**
     * Request 101 is the one ClickReplace starts. The new path replaces the one at
     * imgtouchposition, and the decoded bitmap goes into list_bitmap, list_bitmap_effect and
     * list_image_original, so every effect on this slot starts from the new photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                loadInterstitialAd();
                // The picked file path arrives as the path extra.
                String imagePath = data.getStringExtra("path");
                Log.e(TAG, "onActivityResult: " + imagePath);
                Bitmap bitmap;
                // Removing then adding at the same index swaps the stored path without shifting
                // the other slots.
                list_selected_images.remove(imgtouchposition);
                list_selected_images.add(imgtouchposition, imagePath);
                File file = new File(imagePath);
                // Compressed and decoded the same way loadPhoto does it.
                bitmap = BitmapFactory.decodeFile(CompressHelper.getDefault(this).compressToFile(file).getAbsolutePath());
                // The same decoded bitmap goes into the view and all three lists, which discards
                // any effect, border or corner on this slot.
                if (imgtouchposition != -1) {
                    ((CollageView) relativeView.getChildAt(imgtouchposition)).setImageBitmap(bitmap);
                    list_bitmap.set(imgtouchposition, bitmap);
                    list_bitmap_effect.set(imgtouchposition, bitmap);
                    list_image_original.set(imgtouchposition, bitmap);
                }
            }
        }
    }

    /**
     * Repaints the committed background. main_bg is a colour int for Color and White and a
     * drawable id for every other category, and the bitmap categories are tiled in both
     * directions. Any other bg_type restores the blurred first photo.
     */
    private void setBgFrame() {
        // Color and White keep a colour int in main_bg, painted as a flat colour.
        if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Color)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_White))) {
            img_insta_bg.setBackgroundColor(main_bg);
        } else if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Gradient))) {
            // Gradient keeps a drawable id, set as the background resource.
            img_insta_bg.setBackgroundResource(main_bg);
        } else if (bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Texture)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Ornaments)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Halloween)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Abstract)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Artistic)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Dot)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Emoji)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Lovely)) || bg_type.equalsIgnoreCase(getResources().getString(R.string.txt_Pattern))) {
            // The nine tiled categories decode the drawable and repeat it on both axes, so a small
            // tile covers the whole background.
            Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), main_bg);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // setBackground needs API 16; older devices fall back to the resource, which is not
            // tiled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                img_insta_bg.setBackground(bitmapDrawable);
            } else
                img_insta_bg.setBackgroundResource(main_bg);
        } else {
            // An empty or unmatched bg_type, as before any choice, falls back to the blurred first
            // photo.
            setBlur();
        }
    }

    /**
     * Stages and previews a gradient. rec_bg_type was already set to the Gradient title by
     * setonClickMainBg when this list opened, so only the value and position are staged here.
     */
    public void setonBGGradientClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        Log.e(TAG, "setonBGGradientClick: ");
        RemoveBlur();
        img_insta_bg.setBackgroundResource(temp_bg);
    }

    /**
     * Stages the tapped tile in temp_bg, temp_bg_pos and rec_bg_type for ClickDone, then previews
     * it tiled on img_insta_bg after hiding the blur. Nothing committed changes, so ClickCancel
     * can restore the old background through setBgFrame.
     */
    public void setonBGAbstractClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Abstract);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }

    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Dot category.
     */
    public void setonBGDotClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Dot);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }


    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Lovely category.
     */
    public void setonBGLovelyClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Lovely);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }

    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Pattern category.
     */
    public void setonBGPatternClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Pattern);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }


    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Emoji category.
     */
    public void setonBGEmojiClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Emoji);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }

    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Artistic category.
     */
    public void setonBGArtisticClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Artistic);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }

    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Texture category.
     */
    public void setonBGTextureClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Texture);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }

    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Halloween category.
     */
    public void setonBGHalloweenClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Halloween);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }

    /**
     * Same staging and tiled preview as setonBGAbstractClick, for the Ornaments category; the
     * title stored must be one setBgFrame tiles, or a committed choice would fall back to the
     * blur.
     */
    public void setonBGOrnamentsClick(int pos, int bg) {
        temp_bg = bg;
        temp_bg_pos = pos;
        rec_bg_type = getResources().getString(R.string.txt_Ornaments);
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapOrg);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        RemoveBlur();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            img_insta_bg.setBackground(bitmapDrawable);
        else
            img_insta_bg.setBackgroundResource(bg);
    }

    /**
     * Only stores the colour and position; the photo is redrawn in the new colour the next time
     * seek_bar moves.
     */
    public void setonBorderColorClick(int pos, int color) {
        mSelectedColorBorder = color;
        mSelectedColorBorder_pos = pos;
    }

    /**
     * Stages a flat colour; rec_bg_type already holds the Color title from setonClickMainBg, and
     * setBgFrame treats Color values as colour ints.
     */
    public void setonBGColorClick(int pos, int color) {
        temp_bg = color;
        temp_bg_pos = pos;
        RemoveBlur();
        img_insta_bg.setBackgroundColor(color);
    }

    /**
     * Live preview of a tapped ratio. Portrait ratios, where the first number is smaller, pass
     * FixedAttribute.HEIGHT and the rest pass WIDTH: 9:16 gives HEIGHT, 9, 16 and 16:9 gives
     * WIDTH, 16, 9. An unmatched string leaves the canvas as it was. ratioadapter is set by
     * ClickRatio before any tap can arrive.
     */
    public void setonClickRatio(String ratio) {
        ratio_type_temp = ratio;
        if (ratio_type_temp.equalsIgnoreCase("1:1")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 1, 1);
        } else if (ratio_type_temp.equalsIgnoreCase("1:2")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 1, 2);
        } else if (ratio_type_temp.equalsIgnoreCase("2:3")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 2, 3);
        } else if (ratio_type_temp.equalsIgnoreCase("3:2")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 3, 2);
        } else if (ratio_type_temp.equalsIgnoreCase("3:4")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 3, 4);
        } else if (ratio_type_temp.equalsIgnoreCase("4:3")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 4, 3);
        } else if (ratio_type_temp.equalsIgnoreCase("4:5")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 4, 5);
        } else if (ratio_type_temp.equalsIgnoreCase("5:4")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 5, 4);
        } else if (ratio_type_temp.equalsIgnoreCase("9:16")) {
            rel_insta.setRatio(FixedAttribute.HEIGHT, 9, 16);
        } else if (ratio_type_temp.equalsIgnoreCase("16:9")) {
            rel_insta.setRatio(FixedAttribute.WIDTH, 16, 9);
        }
        // Moves the list's mark to the previewed ratio.
        ratioadapter.RefreshAdapter(ratio_type_temp);
    }

    /**
     * Same table as setonClickRatio but touches neither ratio_type_temp nor the adapter; ClickDone
     * uses it to commit and ClickCancel to restore ratio_type.
     */
    public void setRatio(String ratio){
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
     * Handles a tap in the main background category list. White commits a white background at
     * once; every other category opens its own item list in recycler_view_bg_color.
     */
    public void setonClickMainBg(String title) {
        // Nothing is staged until an item of the opened list is tapped; see ClickDone.
        temp_bg_pos = -1;
        // Titles are compared, ignoring case, with the localized resource strings, so the category
        // adapter must report exactly these texts. White needs no item list: it commits bg_type,
        // the white00 colour and position -1 at once and paints them; rec_bg_type is cleared since
        // no list is open.
        if (title.equalsIgnoreCase(getResources().getString(R.string.txt_White))) {
            rec_bg_type = "";
            bg_type = title;
            main_bg = getResources().getColor(R.color.white00);
            main_pos = -1;
            RemoveBlur();
            setBgFrame();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.txt_Color))) {
            // Every other category opens its item list. If it is the committed category its
            // adapter gets main_pos so the committed item is marked, otherwise -1 marks nothing;
            // rec_bg_type records the category for ClickDone.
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
            // Gradient, Texture, Ornaments, Halloween, Abstract, Artistic, Dot, Emoji, Lovely and
            // Pattern follow the Color pattern, each with its own adapter in the shared item list.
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
     * Builds every list the panels show. Each title list and drawable list must stay in the same
     * order as the index branches of the worker that applies it: 38 GPU entries for 0 to 37, 33
     * first-mode entries for 0 to 32, 20 newer-mode entries for 0 to 19. Adding an effect means a
     * title, a drawable and a branch at the same index.
     */
    private void FillData() {
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size and the next step removes
        // from it; remove drops only the first empty name.
        list_sticker_title = new ArrayList<>(Arrays.asList(mediaPrefs.getString(Constants.folder, "").split(",")));
        // An unset or empty preference splits into one empty name, which is no folder.
        list_sticker_title.remove("");
        // Built once here with the initial position, so the colour list is ready whenever
        // ClickBorder shows it.
        adapter_border_color = new BorderColorAdapter(this, mSelectedColorBorder_pos, page_type);
        recycler_view_border_color.setAdapter(adapter_border_color);

        // GPU previews, index for index with the filter branches in BitmapWorkerTaskNew_GPU.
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

        // Titles line up with the drawables above; a newline splits a long name over two lines in
        // the list.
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


        // Titles for the first effect mode, index for index with BitmapWorkerTask's branches.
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


        // Titles for the newer effect mode, index for index with BitmapWorkerTaskNew's branches.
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

        // Position 0 is ic_box_white, which setonFrame treats as no frame.
        list_frame = new ArrayList<>();
        List<Integer> paid = new ArrayList<>();
        List<Integer> free = new ArrayList<>();
        list_frame.add(R.drawable.ic_box_white);
        free.add(R.mipmap.frame_free1);
        free.add(R.mipmap.frame_free2);
        free.add(R.mipmap.frame_free3);
        free.add(R.mipmap.frame_free4);
        free.add(R.mipmap.frame_free5);
        free.add(R.mipmap.frame_free6);
        free.add(R.mipmap.frame_free7);
        free.add(R.mipmap.frame_free8);
        free.add(R.mipmap.frame_free9);
        free.add(R.mipmap.frame_free10);
        free.add(R.mipmap.frame_free11);
        free.add(R.mipmap.frame_free12);
        free.add(R.mipmap.frame_free13);
        free.add(R.mipmap.frame_free14);
        free.add(R.mipmap.frame_free15);
        free.add(R.mipmap.frame_free16);
        free.add(R.mipmap.frame_free17);
        free.add(R.mipmap.frame_free18);
        free.add(R.mipmap.frame_free19);
        free.add(R.mipmap.frame_free20);
        free.add(R.mipmap.frame_free21);
        free.add(R.mipmap.frame_free22);
        free.add(R.mipmap.frame_free23);

        paid.add(R.mipmap.frame_paid1);
        paid.add(R.mipmap.frame_paid2);
        paid.add(R.mipmap.frame_paid3);
        paid.add(R.mipmap.frame_paid4);
        paid.add(R.mipmap.frame_paid5);
        paid.add(R.mipmap.frame_paid6);
        paid.add(R.mipmap.frame_paid7);
        paid.add(R.mipmap.frame_paid8);
        paid.add(R.mipmap.frame_paid9);
        paid.add(R.mipmap.frame_paid10);
        paid.add(R.mipmap.frame_paid11);
        paid.add(R.mipmap.frame_paid12);
        paid.add(R.mipmap.frame_paid13);
        paid.add(R.mipmap.frame_paid14);
        paid.add(R.mipmap.frame_paid15);
        paid.add(R.mipmap.frame_paid16);
        paid.add(R.mipmap.frame_paid17);
        paid.add(R.mipmap.frame_paid18);
        paid.add(R.mipmap.frame_paid19);
        paid.add(R.mipmap.frame_paid20);
        paid.add(R.mipmap.frame_paid21);
        paid.add(R.mipmap.frame_paid22);
        paid.add(R.mipmap.frame_paid23);
        paid.add(R.mipmap.frame_paid24);

        // Buyers of frames or of everything get paid frames first; others get the 23 free frames
        // at positions 1 to 23 and paid ones from 24, which ClickDone checks against
        // Constants.Free_Frame.
        if (mediaPrefs.getString(Constants.Inapp_Frame, "").equalsIgnoreCase("Y") || mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y")) {
            list_frame.addAll(paid);
            list_frame.addAll(free);
        } else {
            list_frame.addAll(free);
            list_frame.addAll(paid);
        }
    }

    private void loadInterstitialAd() {
    }

    private void loadInterstitialAd_open() {
    }

    /**
     * Runs a first-mode effect off the UI thread. The constructor runs on the caller's thread and
     * shows the loading dialog; doInBackground reads imgtouchposition and galleryposition when it
     * starts, so it uses the values current at that moment.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {

        ImageView imageView = null;

        public BitmapWorkerTask(ImageView imageView) {
            this.imageView = imageView;
            ShowLoading();
        }


        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Source is list_bitmap, the photo as loaded, so picking another effect replaces an
            // earlier one instead of stacking on it. The six SepiaToning entries differ only in
            // which of the last three arguments get 15.0.
            Bitmap bitmap = null, bitmap_original = list_bitmap.get(imgtouchposition);
            // Index 0, None, returns the unaltered bitmap; an index outside 0 to 32 leaves bitmap
            // null.
            if (galleryposition == 0) {
                bitmap = list_bitmap.get(imgtouchposition);
            } else if (galleryposition == 1) {
                //SepiaToning Effect
                bitmap = PhotoEffectBitmaps.createSepiaToningEffect(bitmap_original, 5, 15.0, 0.0, 0.0);
            } else if (galleryposition == 2) {
                //SepiaToning Effect
                bitmap = PhotoEffectBitmaps.createSepiaToningEffect(bitmap_original, 5, 0.0, 15.0, 0.0);
            } else if (galleryposition == 3) {
                //SepiaToning Effect
                bitmap = PhotoEffectBitmaps.createSepiaToningEffect(bitmap_original, 5, 0.0, 0.0, 15.0);
            } else if (galleryposition == 4) {
                //SepiaToning Effect
                bitmap = PhotoEffectBitmaps.createSepiaToningEffect(bitmap_original, 5, 15.0, 15.0, 0.0);
            } else if (galleryposition == 5) {
                //SepiaToning Effect
                bitmap = PhotoEffectBitmaps.createSepiaToningEffect(bitmap_original, 5, 0.0, 15.0, 15.0);
            } else if (galleryposition == 6) {
                //SepiaToning Effect
                bitmap = PhotoEffectBitmaps.createSepiaToningEffect(bitmap_original, 5, 15.0, 0.0, 15.0);
            } else if (galleryposition == 7) {
                //ColorFilter
                bitmap = PhotoEffectBitmaps.doColorFilter(bitmap_original, 1, 0, 0);
            } else if (galleryposition == 8) {
                //ColorFilter
                bitmap = PhotoEffectBitmaps.doColorFilter(bitmap_original, 0, 1, 0);
            } else if (galleryposition == 9) {
                //ColorFilter
                bitmap = PhotoEffectBitmaps.doColorFilter(bitmap_original, 0, 0, 1);
            } else if (galleryposition == 10) {
                //ColorFilter
                bitmap = PhotoEffectBitmaps.doColorFilter(bitmap_original, 0.5, 0.5, 0.5);
            } else if (galleryposition == 11) {
                //ColorFilter
                bitmap = PhotoEffectBitmaps.doColorFilter(bitmap_original, 1.5, 1.5, 1.5);
            } else if (galleryposition == 12) {
                //Greyscale
                bitmap = PhotoEffectBitmaps.doGreyscale(bitmap_original);
            } else if (galleryposition == 13) {
                //Gamma
                bitmap = PhotoEffectBitmaps.doGamma(bitmap_original, 0.6, 0.6, 0.6);
            } else if (galleryposition == 14) {
                //Gamma
                bitmap = PhotoEffectBitmaps.doGamma(bitmap_original, 1.8, 1.8, 1.8);
            } else if (galleryposition == 15) {
                //Invert
                bitmap = PhotoEffectBitmaps.doInvert(bitmap_original);
            } else if (galleryposition == 16) {
                //ColorDepth
                bitmap = PhotoEffectBitmaps.decreaseColorDepth(bitmap_original, 32);
            } else if (galleryposition == 17) {
                //ColorDepth
                bitmap = PhotoEffectBitmaps.decreaseColorDepth(bitmap_original, 64);
            } else if (galleryposition == 18) {
                //ColorDepth
                bitmap = PhotoEffectBitmaps.decreaseColorDepth(bitmap_original, 128);
            } else if (galleryposition == 19) {
                //Contrast
                bitmap = PhotoEffectBitmaps.createContrast(bitmap_original, 50);
            } else if (galleryposition == 20) {
                //Brightness
                bitmap = PhotoEffectBitmaps.doBrightness(bitmap_original, 50);
            } else if (galleryposition == 21) {
                //Engrave
                bitmap = PhotoEffectBitmaps.engrave(bitmap_original);
            } else if (galleryposition == 22) {
                //Boost
                bitmap = PhotoEffectBitmaps.boost(bitmap_original, 1, 1);
            } else if (galleryposition == 23) {
                //Boost
                bitmap = PhotoEffectBitmaps.boost(bitmap_original, 2, 5);
            } else if (galleryposition == 24) {
                //Boost
                bitmap = PhotoEffectBitmaps.boost(bitmap_original, 3, 6.7f);
            } else if (galleryposition == 25) {
                //TintImage
                bitmap = PhotoEffectBitmaps.tintImage(bitmap_original, 90);
            } else if (galleryposition == 26) {
                //TintImage
                bitmap = PhotoEffectBitmaps.tintImage(bitmap_original, 270);
            } else if (galleryposition == 27) {
                //snow
                bitmap = PhotoEffectBitmaps.applySnowEffect(bitmap_original);
            } else if (galleryposition == 28) {
                //blackfilter
                bitmap = PhotoEffectBitmaps.applyBlackFilter(bitmap_original);
            } else if (galleryposition == 29) {
                //shadingfilter
                bitmap = PhotoEffectBitmaps.applyShadingFilter(bitmap_original, Color.parseColor("#FFC0CB"));
            } else if (galleryposition == 30) {
                //shadingfilter
                bitmap = PhotoEffectBitmaps.applyShadingFilter(bitmap_original, Color.parseColor("#B8B800"));
            } else if (galleryposition == 31) {
                //saturationfilter
                bitmap = PhotoEffectBitmaps.applySaturationFilter(bitmap_original, 10);
            } else if (galleryposition == 32) {
                // hue effect
                bitmap = PhotoEffectBitmaps.applyHueFilter(bitmap_original, 10);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Only a non-null result is stored and shown, and only then is the dialog dismissed.
            if (result != null) {
                bitmap_effect_apply = result;
                imageView.setImageBitmap(bitmap_effect_apply);
                DismissLoading();
            }
        }
    }

    /**
     * Newer effect list, applied through ImageFilter to list_image_original for the touched slot,
     * with the same dialog and result handling as BitmapWorkerTask.
     */
    class BitmapWorkerTaskNew extends AsyncTask<Integer, Void, Bitmap> {

        ImageView imageView = null;

        public BitmapWorkerTaskNew(ImageView imageView) {
            this.imageView = imageView;
            ShowLoading();
        }


        @Override
        protected Bitmap doInBackground(Integer... params) {
            Bitmap bitmap1 = null, bitmap = list_image_original.get(imgtouchposition);

            // Index 0 returns the original; each other index maps to one ImageFilter filter, in
            // the order of list_shape_title_new.
            if (galleryposition == 0) {
                bitmap1 = list_image_original.get(imgtouchposition);
            } else if (galleryposition == 1) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GRAY);
            } else if (galleryposition == 2) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.RELIEF);
            } else if (galleryposition == 3) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.AVERAGE_BLUR, 9);
            } else if (galleryposition == 4) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.OIL, 10);
            } else if (galleryposition == 5) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.NEON, 200, 50, 100);
            } else if (galleryposition == 6) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.PIXELATE, 9);
            } else if (galleryposition == 7) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.TV);
            } else if (galleryposition == 8) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.INVERT);
            } else if (galleryposition == 9) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.BLOCK);
            } else if (galleryposition == 10) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.OLD);
            } else if (galleryposition == 11) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SHARPEN);
            } else if (galleryposition == 12) {
                // The LIGHT centre is the middle of the image and its radius half the shorter
                // side: an 800 by 600 photo gives 400, 300 and 300.
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LIGHT, w / 2, h / 2, Math.min(w / 2, h / 2));
            } else if (galleryposition == 13) {
                // Integer arithmetic runs before the widening to double: width 801 gives 801 / 2 =
                // 400, times 95 is 38000, divided by 100 is 380, so the strength is 380.0.
                double strength = ((bitmap.getWidth() / 2) * 95) / 100;
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LOMO, strength);
            } else if (galleryposition == 14) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.HDR);
            } else if (galleryposition == 15) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GAUSSIAN_BLUR, 1.2);
            } else if (galleryposition == 16) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SOFT_GLOW, 0.6);
            } else if (galleryposition == 17) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SKETCH);
            } else if (galleryposition == 18) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.MOTION_BLUR, 5, 1);
            } else if (galleryposition == 19) {
                bitmap1 = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GOTHAM);
            }

            return bitmap1;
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
     * Nothing is computed off the UI thread: doInBackground only queues a Runnable through
     * runOnUiThread that sets the filter on gpuimageview, and returns null. onPostExecute
     * dismisses the dialog without looking at the result.
     */
    class BitmapWorkerTaskNew_GPU extends AsyncTask<Integer, Void, Bitmap> {

        GPUImageView gpuImageView = null;

        public BitmapWorkerTaskNew_GPU(GPUImageView gpuImageView) {
            this.gpuImageView = gpuImageView;
            ShowLoading();
        }


        @Override
        protected Bitmap doInBackground(Integer... params) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The cast selects the Bitmap overload of setImage for the null argument.
                    gpuimageview.setImage((Bitmap) null);
                    // Index 0 restores the plain GPUImageFilter; 1 to 37 follow
                    // list_shape_title_gpu, and an index outside that range sets no new filter.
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
        protected void onPostExecute(Bitmap result) {
            DismissLoading();
        }
    }

    /**
     * One instance per CollageView, so the pointer id and previous position belong to one view.
     * Single-finger moves drag the view; two-finger gestures, reported through
     * ScaleGestureListener, scale, rotate and move it together through move.
     */
    public class MultiTouchListener implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {

        /**
         * Switches read on each event; clearing isTranslateEnabled makes onTouch consume events
         * without dragging, and the scale path checks all three.
         */
        public boolean isRotateEnabled = true;
        public boolean isTranslateEnabled = true;
        public boolean isScaleEnabled = true;
        /**
         * Bounds for the scale clamp in move.
         */
        public float minimumScale = 0.1f;
        public float maximumScale = 10.0f;

        private static final int INVALID_POINTER_ID = -1;
        /**
         * The pointer whose motion drives dragging, or -1 between gestures.
         */
        private int mActivePointerId = INVALID_POINTER_ID;
        /**
         * Where the active finger went down, in the view's own coordinates.
         */
        private float mPrevX;
        private float mPrevY;
        private ScaleGestureDetector mScaleGestureDetector;

        public MultiTouchListener() {
            // The detector calls back into ScaleGestureListener with the touched view.
            mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            mScaleGestureDetector.onTouchEvent(view,event);
            // Tag to string to int: tag 2 gives 2, a sticker tag 1003 gives 1003.
            imgtouchposition = Integer.parseInt("" + view.getTag());
            if (!isTranslateEnabled) {
                return true;
            }
            int action = event.getAction();
            switch (action & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mPrevX = event.getX();
                    mPrevY = event.getY();
                    mActivePointerId = event.getPointerId(0);
                    break;
                }
                // getX is relative to the view, which moves with the finger, so currX minus mPrevX
                // is the drift since the last applied move rather than the total distance; that is
                // why mPrevX is not updated here. Dragging pauses while a scale gesture is in
                // progress.
                case MotionEvent.ACTION_MOVE: {
                    // -1 means the active pointer is not in this event, and the move is skipped.
                    int pointerIndex = event.findPointerIndex(mActivePointerId);
                    if (pointerIndex != -1) {
                        float currX = event.getX(pointerIndex);
                        float currY = event.getY(pointerIndex);
                        if (!mScaleGestureDetector.isInProgress()) {
                            adjustTranslation(view, currX - mPrevX, currY - mPrevY);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Extracts the index of the lifted pointer from the action bits.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == mActivePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // Re-bases the drag on the remaining finger so the view does not jump.
                        mPrevX = event.getX(newPointerIndex);
                        mPrevY = event.getY(newPointerIndex);
                        mActivePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                }
            }
            // Returns true to keep receiving the rest of the gesture.
            return true;
        }

        /**
         * Applies one two-finger step: re-pivots on the gesture's start focus without moving the
         * view, translates by the focus shift, multiplies and clamps the scale, then adds the
         * rotation. Example: scale 9.0 with factor 1.2 gives 10.8, clamped to 10.0.
         */
        private void move(View view, TransformInfo info) {
            computeRenderOffset(view, info.pivotX, info.pivotY);
            adjustTranslation(view, info.deltaX, info.deltaY);

            // Assume that scaling still maintains aspect ratio.
            float scale = view.getScaleX() * info.deltaScale;
            scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);

            // Rotation is folded back into -180 to 180 so it cannot grow without bound.
            float rotation = adjustAngle(view.getRotation() + info.deltaAngle);
            view.setRotation(rotation);
        }

        /**
         * The delta is in the view's own coordinates; mapVectors through the view matrix turns it
         * into parent-space movement, including scale and rotation. At scale 2 a 5-pixel local
         * drift becomes a 10-pixel translation.
         */
        private void adjustTranslation(View view, float deltaX, float deltaY) {
            float[] deltaVector = {deltaX, deltaY};
            view.getMatrix().mapVectors(deltaVector);
            view.setTranslationX(view.getTranslationX() + deltaVector[0]);
            view.setTranslationY(view.getTranslationY() + deltaVector[1]);
        }

        /**
         * Scale and rotation act around the pivot, so moving the pivot alone would make the view
         * jump. The view's origin is mapped before and after the change and the translation
         * reduced by the difference, leaving the view in place on screen. Returns early when the
         * pivot is already there.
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
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("Touch_double","singal");
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.e("Touch_double","event");
            return false;
        }


        /**
         * Captures the focus point and span vector when the gesture begins; each onScale then
         * measures the focus shift and the span angle against those start values and hands them to
         * move in a TransformInfo.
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
                // Disabled parts become neutral values, factor 1, angle 0 and shift 0, so move
                // still runs but changes nothing for them.
                info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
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
         * One correction of a full turn: 190 becomes -170, -200 becomes 160. Input from -540 to
         * 540 therefore ends from -180 to 180.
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
         * Plain carrier for one onScale step; onScale fills every field before move reads them.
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

    }
}
