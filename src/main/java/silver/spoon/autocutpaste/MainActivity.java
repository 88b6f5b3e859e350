/*
 * Hosts the editing screen for a cut-out image. The bitmap CropActivity left in
 * highResolutionOutput is shown in img1, a chosen background goes into selectedframe, and image
 * and text stickers become child views of frm1. onClick toggles the tool panels, and the effect,
 * frame and sticker lists call back here to change the background or add views. Each added sticker
 * is also kept in mViews, while mCurrentView and mCurrentTextView track the sticker of each kind
 * last put in edit mode. TextDailog binds the outer ET_text and TV_Text when shown, and
 * getDataText and the text color picker rely on that. Saving draws frm1 into a JPEG and opens
 * ShareActivity.
 */
package silver.spoon.autocutpaste;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import silver.spoon.autocutpaste.SplashExit.ad_StartingActivity;
import silver.spoon.autocutpaste.Text.FontFace;
import silver.spoon.autocutpaste.Text.FontList_Adapter;
import silver.spoon.autocutpaste.Text.GradientManager;
import silver.spoon.autocutpaste.adapter.EffectAdapter;
import silver.spoon.autocutpaste.adapter.Effects;
import silver.spoon.autocutpaste.adapter.FrameListAdapter;
import silver.spoon.autocutpaste.adapter.Stickerlistview;
import silver.spoon.autocutpaste.gettersetter.DataList;
import silver.spoon.autocutpaste.helper.FrameItemClickListener;
import silver.spoon.autocutpaste.helper.MultiTouchListener;
import silver.spoon.autocutpaste.helper.OnTouch;
import silver.spoon.autocutpaste.sticker.CustomTextView;
import silver.spoon.autocutpaste.sticker.StickerView;


/**
 * Acts as the click target for the bottom buttons, for the frame strip through onframeItemClick
 * and for the effect strip through OnEffectItemClick, so every list adapter reports its taps back
 * to this one instance.
 */
public class MainActivity extends AppCompatActivity implements  View.OnClickListener,FrameItemClickListener,EffectAdapter.OnrvEffectItemClick{

    /**
     * Image sticker currently in edit mode, or null before the first sticker is added;
     * setCurrentEdit switches the previous one out of edit mode before replacing it.
     */
    StickerView mCurrentView;

    /**
     * Last gallery image decoded in onActivityResult and shown in selectedframe.
     */
    private Bitmap bitmap;
    /**
     * Set to 1 when a save starts and to 2 when the crop screen is opened or returns; static, so
     * its value outlives this instance.
     */
    public static int flag;

    /**
     * Position of the last effect tapped, recorded just before the effect list is told to rebind.
     */
    public static int selectedEffect;

    ImageView ivback, ivsave;

    FrameLayout frm1;
    public static Bitmap frmbitmap;
    ImageView selectedframe;
    private FrameListAdapter frameListAdapter;
    /**
     * Cut-out shown in img1; reloaded from CropActivity.highResolutionOutput at creation and again
     * whenever request code 5 comes back.
     */
    public static Bitmap bitmap9;
    /**
     * Content Uri of the most recent gallery pick.
     */
    public static Uri imageUri;
    /**
     * Request code for the gallery chooser; the crop screen uses 5, so onActivityResult can tell
     * the two results apart.
     */
    private static final int PICK_FROM_FILE = 9;



    /**
     * Media-store Uri of the last saved JPEG, filled in asynchronously by the scanner callback in
     * download.
     */
    public static Uri savedImageUri;

    private EffectAdapter effectAdapter;

    private RecyclerView.LayoutManager framelayoutManager;

    private RecyclerView rv_effect;

    LinearLayout ll1, ll2, ll3;
    RelativeLayout activity_main;
    RecyclerView texture;
    private ImageView img1;

    LinearLayout ll5, ll4, ll6;
    SeekBar seek1;
    RelativeLayout rlEffect;
    HListView stickerhlv;
    RelativeLayout lleff;


    private DataList dataList;

    /**
     * Filled in img_id order, so entry i of the frame strip stands for img_id[i], the same index
     * onframeItemClick receives as position.
     */
    private ArrayList<DataList> arrayList = new ArrayList<>();

    private EditText ET_text;
    private TextView TV_Text;

    /**
     * Rebuilt on each tap of the text button, so every text sticker starts from a fresh dialog.
     */
    public TextDailog textdailog;

    /**
     * Loaded once at creation through LoadFBInterestial.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Globals.bitmap1 receives the same bitmap reference that bitmap9 gets below.
        Globals.bitmap1 = CropActivity.highResolutionOutput;

        // Layout must be set before setupviews, because every findViewById there looks in this
        // content view.
        setContentView(R.layout.activity_main);

        LoadFBInterestial();

        // Binds all view fields; anything below that touches img1, texture or activity_main
        // depends on this having run.
        setupviews();
        bitmap9 = CropActivity.highResolutionOutput;
        img1.setImageBitmap(bitmap9);


        //================= Framework ===========================================

        framelayoutManager = new LinearLayoutManager(MainActivity.this);
        framelayoutManager.scrollToPosition(0);
        texture.setLayoutManager(framelayoutManager);
        // This call replaces the manager set just above, so the frame strip ends up scrolling
        // horizontally.
        texture.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        texture.setHasFixedSize(true);

        // The adapter receives this activity as its item click listener, so taps arrive in
        // onframeItemClick.
        frameListAdapter = new FrameListAdapter(arrayList, this, getApplicationContext());

        // One DataList per drawable id, for example img_id[0] is the color entry and img_id[1] the
        // gallery entry, which onframeItemClick treats specially.
        for (int i : img_id) {
            dataList = new DataList();
            dataList.setImg_id(i);

            arrayList.add(dataList);

        }

        texture.setAdapter(frameListAdapter);

        ///framework end=========

        framelayoutManager = new LinearLayoutManager(this);
        framelayoutManager.scrollToPosition(0);



        // The multi-touch listener gets the onTouch callback, which clears edit mode on both
        // sticker kinds.
        img1.setOnTouchListener(new MultiTouchListener(onTouch));

        // Tapping empty space on the root layout takes every sticker out of edit mode.
        activity_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouch.removeBorder();
                // Returning false leaves the event unconsumed, so the root layout's normal touch
                // handling still runs.
                return false;
            }
        });


        rv_effect = (RecyclerView) findViewById(R.id.rv_effect);
        rv_effect.setHasFixedSize(true);
        rv_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Effect names give the entry count and labels; taps come back through OnEffectItemClick
        // with the entry's position.
        effectAdapter = new EffectAdapter(this, this, effectNames);
        rv_effect.setAdapter(effectAdapter);







    }

    /**
     * Creates the interstitial with the id from resources and starts loading it; the listener's
     * callbacks all take no action.
     */
    private void LoadFBInterestial() {
        interstitialAd = new InterstitialAd(this,getString(R.string.interstitial_fb));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Looks up each view of activity_main and registers this activity as click listener on the six
     * tool buttons, save and back.
     */
    public void setupviews(){
        ll4 = (LinearLayout) findViewById(R.id.ll4);
        ll4.setOnClickListener(this);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll3.setOnClickListener(this);
        ll5 = (LinearLayout) findViewById(R.id.ll5);
        ll5.setOnClickListener(this);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll2.setOnClickListener(this);
        ll6 = (LinearLayout) findViewById(R.id.ll6);
        ll6.setOnClickListener(this);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll1.setOnClickListener(this);

        frm1 = (FrameLayout) findViewById(R.id.frm1);
        activity_main = (RelativeLayout) findViewById(R.id.activity_main);
        selectedframe = (ImageView) findViewById(R.id.selectedframe);
        ivsave = (ImageView) findViewById(R.id.ivsave);
        ivsave.setOnClickListener(this);

        img1 = (ImageView) findViewById(R.id.img1);

        ivback = (ImageView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);

       texture = (RecyclerView) findViewById(R.id.bg);

        seek1 = (SeekBar) findViewById(R.id.seek1);

        rlEffect = (RelativeLayout) findViewById(R.id.rlEffect);

        stickerhlv = (HListView) findViewById(R.id.stickerhlv);
        lleff = (RelativeLayout) findViewById(R.id.lleff);
    }


    /**
     * Does not call the superclass, so this screen is not simply popped; the flags start
     * ad_StartingActivity in a fresh task and clear the existing one, this activity included.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity.this, ad_StartingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {

        // Every tool branch hides the other panels first, so at most one panel is open after a
        // tap.
        switch (view.getId()) {

            case R.id.ivback:
                Intent intent = new Intent(MainActivity.this, ad_StartingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;

            case R.id.ivsave:
                // Closes every panel and marks a save before download draws frm1.
                flag = 1;
                seek1.setVisibility(View.GONE);
                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                stickerhlv.setVisibility(View.GONE);
                download();
                break;



            case R.id.ll1:
                seek1.setVisibility(View.GONE);
                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                stickerhlv.setVisibility(View.GONE);
                flag = 2;
                // Request code 5 is handled in onActivityResult, which reloads the new cut-out
                // into img1.
                startActivityForResult(new Intent(this, CropActivity.class),5);
                break;

            case R.id.ll2:
                seek1.setVisibility(View.GONE);
                lleff.setVisibility(View.INVISIBLE);
                stickerhlv.setVisibility(View.GONE);
                // Second tap on the same button hides the effect panel again.
                if (rlEffect.getVisibility() == View.INVISIBLE) {
                    rlEffect.setVisibility(View.VISIBLE);
                } else {
                    rlEffect.setVisibility(View.INVISIBLE);
                }
                break;


            case R.id.ll3:
                stickerhlv.setVisibility(View.GONE);
                rlEffect.setVisibility(View.INVISIBLE);
                seek1.setVisibility(View.GONE);

                // Toggles the frame strip the same way the effect panel is toggled above.
                if (lleff.getVisibility() == View.INVISIBLE) {
                    lleff.setVisibility(View.VISIBLE);
                } else {
                    lleff.setVisibility(View.INVISIBLE);
                }


                break;

            case R.id.ll4:
                stickerhlv.setVisibility(View.GONE);
                lleff.setVisibility(View.INVISIBLE);
                // Ends sticker editing before the text dialog opens.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                 // The dialog's onCreate runs on show, and it rebinds the outer ET_text and
                 // TV_Text to this dialog's own views.
                 textdailog = new TextDailog(MainActivity.this);
                textdailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                textdailog.setCanceledOnTouchOutside(true);
                textdailog.show();


                break;

            case R.id.ll5:
                stickerhlv.setVisibility(View.VISIBLE);
                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                seek1.setVisibility(View.INVISIBLE);

                // Builds a new sticker adapter on every tap of this button.
                sticker();

                // A new listener replaces the previous one on each tap; each item tap adds one
                // more StickerView to frm1.
                stickerhlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImageView img = (ImageView) view.findViewById(R.id.stickerimag);
                        // the item's tag holds the sticker's drawable resource id
                        int tag = Integer.parseInt(img.getTag().toString());

                        final StickerView stickerView = new StickerView(MainActivity.this);

                        stickerView.setImageResource(tag);
                        stickerView.setOperationListener(new StickerView.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                // Removes the sticker from both mViews and frm1, so the two stay
                                // in step.
                                mViews.remove(stickerView);
                                frm1.removeView(stickerView);
                            }

                            @Override
                            public void onEdit(StickerView stickerView) {
                                // mCurrentView is not null here, because setCurrentEdit ran when
                                // this sticker was added.
                                mCurrentView.setInEdit(false);
                                mCurrentView = stickerView;
                                mCurrentView.setInEdit(true);

                            }

                            @Override
                            public void onTop(StickerView stickerView) {
                                // With mViews [a, b, c], onTop(a) finds index 0, removes a and
                                // appends it, giving [b, c, a]; for c, already last, nothing
                                // changes.
                                int position = mViews.indexOf(stickerView);
                                if (position == mViews.size() - 1) {
                                    return;
                                }
                                // The sticker becomes the last entry of mViews.
                                mViews.add(mViews.remove(position));
                            }

                            @Override
                            public void onTop1(StickerView stickerView) {

                            }
                        });
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The sticker fills frm1, so it draws over the background and cut-out and
                        // is part of the saved image.
                        frm1.addView(stickerView, layoutParams);
                        mViews.add(stickerView);
                        // Puts the new sticker in edit mode and takes the previous one out of it.
                        setCurrentEdit(stickerView);

                    }
                });

                break;

            case R.id.ll6:

                rlEffect.setVisibility(View.INVISIBLE);
                lleff.setVisibility(View.INVISIBLE);
                seek1.setVisibility(View.VISIBLE);
                stickerhlv.setVisibility(View.GONE);
                // Progress maps straight to the alpha of the whole frm1 composition.
                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Progress 255 gives alpha 1.0, 128 about 0.5 and 0 makes frm1 fully
                        // transparent.
                        frm1.setAlpha((float)progress/255);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });




                break;


        }
    }


    /**
     * Positions 0 to 22 each apply one fixed effect to selectedframe, in the same order as
     * effectNames; any other position applies nothing but is still recorded.
     */
    @Override
    public void OnEffectItemClick(int position) {

        if (position == 0) {
            Effects.applyEffectNone(selectedframe);
        } else if (position == 1) {
            Effects.applyEffect1(selectedframe);
        } else if (position == 2) {
            Effects.applyEffect2(selectedframe);
        } else if (position == 3) {
            Effects.applyEffect3(selectedframe);
        } else if (position == 4) {
            Effects.applyEffect4(selectedframe);
        } else if (position == 5) {
            Effects.applyEffect5(selectedframe);
        } else if (position == 6) {
            Effects.applyEffect6(selectedframe);
        } else if (position == 7) {
            Effects.applyEffect7(selectedframe);
        } else if (position == 8) {
            Effects.applyEffect8(selectedframe);
        } else if (position == 9) {
            Effects.applyEffect9(selectedframe);
        } else if (position == 10) {
            Effects.applyEffect10(selectedframe);
        } else if (position == 11) {
            Effects.applyEffect11(selectedframe);
        } else if (position == 12) {
            Effects.applyEffect12(selectedframe);
        } else if (position == 13) {
            Effects.applyEffect13(selectedframe);
        } else if (position == 14) {
            Effects.applyEffect14(selectedframe);
        } else if (position == 15) {
            Effects.applyEffect15(selectedframe);
        } else if (position == 16) {
            Effects.applyEffect16(selectedframe);
        } else if (position == 17) {
            Effects.applyEffect17(selectedframe);
        } else if (position == 18) {
            Effects.applyEffect18(selectedframe);
        } else if (position == 19) {
            Effects.applyEffect19(selectedframe);
        } else if (position == 20) {
            Effects.applyEffect20(selectedframe);
        } else if (position == 21) {
            Effects.applyEffect21(selectedframe);
        } else if (position == 22) {
            Effects.applyEffect22(selectedframe);
        }

        // Rebinding after the change lets the effect list redraw its items against the new
        // selectedEffect.
        MainActivity.selectedEffect = position;
        effectAdapter.notifyDataSetChanged();
    }

    /**
     * Bitmap Effects
     */
    private String[] effectNames = new String[]{
            "None",
            "Flea",
            "HueFilter1",
            "SaturationFilter2",
            "ShadingFilter",
            "Snow",
            "Contrast1",
            "SepiaToningEffect1",
            "SepiaToningEffect2",
            "SepiaToningEffect3",
            "SepiaToningEffect4",
            "ColorDepth1",
            "ColorDepth3",
            "ColorFilter5",
            "Gama2",
            "Grey",
            "Invert",
            "emboss",
            "engrave",
            "MeanRemoval",
            "Effect1",
            "Effect2",
            "Effect3",

    };


    /**
     * Snapshot of the dialog's FLText, set just before addStickerView turns it into a text
     * sticker.
     */
    public Bitmap finalBitmapText;

    /**
     * Wraps finalBitmapText in a CustomTextView centered in frm1, adds it to mViews and makes it
     * the text sticker in edit mode.
     */
    private void addStickerView() {
        final CustomTextView stickerTextView = new CustomTextView(this);
        stickerTextView.setBitmap(finalBitmapText);


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        frm1.addView(stickerTextView, layoutParams);
        mViews.add(stickerTextView);
        stickerTextView.setInEdit(true);
        // Takes the previous text sticker out of edit mode before this one becomes current.
        setCurrentEditForText(stickerTextView);

        stickerTextView.setOperationListener(new CustomTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the text sticker from both mViews and frm1.
                mViews.remove(stickerTextView);
                frm1.removeView(stickerTextView);
            }

            @Override
            public void onEdit(CustomTextView textView) {
                // mCurrentTextView is set by setCurrentEditForText when the sticker is added, so
                // it is not null here.
                mCurrentTextView.setInEdit(false);
                mCurrentTextView = textView;
                mCurrentTextView.setInEdit(true);
            }

            @Override
            public void onTop(CustomTextView textView) {
                // Same reordering as the image sticker's onTop: the view moves to the end of
                // mViews unless it is already last.
                int position = mViews.indexOf(textView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
    }

    /**
     * Draws the view at its current laid-out size into a new ARGB bitmap; a view of width or
     * height 0 makes createBitmap throw, so the view must already be measured.
     */
    private Bitmap getbitmap(View currentView) {
        Bitmap b = Bitmap.createBitmap(currentView.getWidth(), currentView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        currentView.draw(c);
        return b;
    }

    //=================Color selector==============
    private int currentBackgroundColor = 0xffffffff;

    /**
     * Opened from the text dialog; it starts at currentBackgroundColor, the same value the
     * background picker stores.
     */
    private void colordailog() {
        ColorPickerDialogBuilder
                .with(MainActivity.this)
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new ColorSelectedListener())
                .setPositiveButton("ok", new PositiveColorClickListener())
                .setNegativeButton("cancel", new CancelClickListener())
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }

    /**
     * Solid color replaces any emboss filter and gradient shader, since a shader set on the paint
     * would otherwise override the text color.
     */
    class PositiveColorClickListener implements ColorPickerClickListener {
        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            // Clears the mask filter here, so the radio group's emboss choice no longer matches
            // the text until it is changed again.
            TV_Text.getPaint().setMaskFilter(null);
            TV_Text.getPaint().setShader(null);
            TV_Text.setTextColor(selectedColor);
            if (allColors != null) {
                StringBuilder sb = null;
                for (Integer color : allColors) {
                    if (color != null) {
                        if (sb == null)
                            sb = new StringBuilder("Color List:");
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                }
            }
        }
    }

    /**
     * Takes no action; the text keeps its current color.
     */
    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Live selection while dragging is not applied; only the positive button changes the text.
     */
    class ColorSelectedListener implements OnColorSelectedListener {
        @Override
        public void onColorSelected(int selectedColor) {

        }
    }
    //=========================color end======================

    public String str;
    /**
     * Copies the entered text into str and TV_Text, then empties the input field so the next edit
     * starts blank.
     */
    private void getDataText() {

        str = ET_text.getText().toString();

        TV_Text.setText(ET_text.getText().toString());

        // str keeps its copy, so the gradient button can reapply the text after the field is
        // cleared.
        ET_text.getText().clear();

    }


    /**
     * Text sticker currently in edit mode, or null before the first text sticker is added.
     */
    private CustomTextView mCurrentTextView;


    /**
     * Mirrors setCurrentEdit for text stickers: the old one leaves edit mode first, then the new
     * one enters it.
     */
    private void setCurrentEditForText(CustomTextView textView) {
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        mCurrentTextView = textView;
        mCurrentTextView.setInEdit(true);
    }

    /**
     * Holds every image and text sticker added to frm1, with onTop moving an entry to the end.
     */
    private ArrayList<View> mViews = new ArrayList<>();

    /**
     * Ensures only the newest chosen sticker shows its edit state; the null check covers the first
     * sticker.
     */
    private void setCurrentEdit(StickerView stickerImageView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerImageView;
        mCurrentView.setInEdit(true);
    }

    /**
     * Builds the adapter from 25 drawable ids, 15 clipart and 10 text images, and attaches it to
     * the horizontal sticker list.
     */
    public void sticker() {
        Stickerlistview sticker = new Stickerlistview(this, new int[]{silver.spoon.autocutpaste.R.drawable.clipart_1,
                silver.spoon.autocutpaste.R.drawable.clipart_2,
                silver.spoon.autocutpaste.R.drawable.clipart_3,
                silver.spoon.autocutpaste.R.drawable.clipart_4,
                silver.spoon.autocutpaste.R.drawable.clipart_5,
                silver.spoon.autocutpaste.R.drawable.clipart_6,
                silver.spoon.autocutpaste.R.drawable.clipart_7,
                silver.spoon.autocutpaste.R.drawable.clipart_8,
                silver.spoon.autocutpaste.R.drawable.clipart_9,
                silver.spoon.autocutpaste.R.drawable.clipart_10,
                silver.spoon.autocutpaste.R.drawable.clipart_11,
                silver.spoon.autocutpaste.R.drawable.clipart_12,
                silver.spoon.autocutpaste.R.drawable.clipart_13,
                silver.spoon.autocutpaste.R.drawable.clipart_14,
                silver.spoon.autocutpaste.R.drawable.clipart_15,
                silver.spoon.autocutpaste.R.drawable.text1,
                silver.spoon.autocutpaste.R.drawable.text2,
                silver.spoon.autocutpaste.R.drawable.text3,
                silver.spoon.autocutpaste.R.drawable.text4,
                silver.spoon.autocutpaste.R.drawable.text5,
                silver.spoon.autocutpaste.R.drawable.text6,
                silver.spoon.autocutpaste.R.drawable.text7,
                silver.spoon.autocutpaste.R.drawable.text8,
                silver.spoon.autocutpaste.R.drawable.text9,
                silver.spoon.autocutpaste.R.drawable.text10,
        });
        stickerhlv.setAdapter(sticker);

    }

    //================== TEXT Dailog=============
    public class TextDailog extends Dialog implements android.view.View.OnClickListener {

        /**
         * Hosting activity, used for the font adapter, typefaces, the input method service and
         * toasts.
         */
        public Activity activity;
        private ImageView dailog_close, colorpic, edittxt;
        private RadioGroup mRG;
        private Shader shader;
        private Random mRandom = new Random();
        private ArrayList<View> mViews = new ArrayList<>();
        private TextView btn;
        /**
         * Size of TV_Text read at each gradient tap, so the gradient spans the text view as
         * currently laid out.
         */
        private int mWidth, mHeight;
        private GradientManager mGradientManager;

        private StickerView mCurrentView;
        private FrameLayout FLText;
        private Spinner spinnerFont;

        private FontList_Adapter adapterFont;
        ArrayList<Typeface> fontList;
        /**
         * Text size in sp; starts at 30 and follows the size seek bar.
         */
        int textSize = 30;
        private SeekBar size;
        private LinearLayout setdata;
        private TextView ed_done;
        private LinearLayout ll_Editlayer;
        public String etData;

        /**
         * Stores the activity; views are bound later in onCreate, which runs when the dialog is
         * first shown.
         */
        public TextDailog(Activity a) {
            super(a);

            activity = a;

        }

        /**
         * Binds the outer ET_text and TV_Text, so outer methods such as getDataText and
         * PositiveColorClickListener act on this dialog's views.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);

            ET_text = (EditText) findViewById(R.id.ET_text);
            ll_Editlayer = (LinearLayout) findViewById(R.id.ll_Editlayer);
            ed_done = (TextView) findViewById(R.id.ed_done);
            ed_done.setOnClickListener(this);

            TV_Text = (TextView) findViewById(R.id.TV_Text);
            dailog_close = (ImageView) findViewById(R.id.dailog_close);

            colorpic = (ImageView) findViewById(R.id.colorpic);

            dailog_close.setOnClickListener(this);

            colorpic.setOnClickListener(this);

            edittxt = (ImageView) findViewById(R.id.edittxt);
            edittxt.setOnClickListener(this);


            btn = (TextView) findViewById(R.id.btn);
            mRG = (RadioGroup) findViewById(R.id.rg);
            FLText = (FrameLayout) findViewById(R.id.FLText);
            setdata = (LinearLayout) findViewById(R.id.setdata);

            // fontList has to exist before the spinner adapter below is built from it.
            setFontListForGrid();


            spinnerFont = (Spinner) findViewById(R.id.spinnerFont);
            adapterFont = new FontList_Adapter(activity, fontList, "Font");
            spinnerFont.setAdapter(adapterFont);
            spinnerFont.setOnItemSelectedListener(new FontSelectedListener());
            // etData and str start from whatever text the layout gives TV_Text.
            etData = TV_Text.getText().toString();
            // A new dialog starts from its own text, not the one confirmed in an earlier dialog.
            str = etData;

            size = (SeekBar) findViewById(R.id.size);
            // Size range 0 to 70 sp, starting at 30 to match textSize.
            size.setMax(70);
            size.setProgress(30);
            size.setOnSeekBarChangeListener(new TextSizeListener());


            // Each tap applies a new random gradient sized to TV_Text, replacing any earlier
            // shader or solid color.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWidth = TV_Text.getWidth();
                    mHeight = TV_Text.getHeight();
                    mGradientManager = new GradientManager(activity, new Point(mWidth, mHeight));

                    // nextInt(3) gives 0, 1 or 2: linear, radial or sweep gradient.
                    int randomType = mRandom.nextInt(3);
                    if (randomType == 0) {
                        shader = mGradientManager.getRandomLinearGradient();
                        // str is the text last confirmed through ed_done in this dialog; it is
                        // reapplied with the new shader.
                        TV_Text.setText(str);
                    } else if (randomType == 1) {
                        shader = mGradientManager.getRandomRadialGradient();
                        TV_Text.setText(str);
                    } else {
                        shader = mGradientManager.getRandomSweepGradient();
                        TV_Text.setText(str);
                    }
                    // Text is drawn through a software layer before the shader is set on its
                    // paint.
                    TV_Text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    TV_Text.getPaint().setShader(shader);
                }
            });

            mRG.setOnCheckedChangeListener(new CheckedChangeListener());
        }

        /**
         * Spinner positions 0 to 10 map to the same eleven typefaces, in the same order, that
         * setFontListForGrid put in fontList.
         */
        class FontSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    TV_Text.setTypeface(FontFace.f3(activity));
                } else if (position == 1) {
                    TV_Text.setTypeface(FontFace.f4(activity));
                } else if (position == 2) {
                    TV_Text.setTypeface(FontFace.f5(activity));
                } else if (position == 3) {
                    TV_Text.setTypeface(FontFace.f6(activity));
                } else if (position == 4) {
                    TV_Text.setTypeface(FontFace.f16(activity));
                } else if (position == 5) {
                    TV_Text.setTypeface(FontFace.f18(activity));
                } else if (position == 6) {
                    TV_Text.setTypeface(FontFace.f19(activity));
                } else if (position == 7) {
                    TV_Text.setTypeface(FontFace.f20(activity));
                } else if (position == 8) {
                    TV_Text.setTypeface(FontFace.f24(activity));
                } else if (position == 9) {
                    TV_Text.setTypeface(FontFace.f26(activity));
                } else if (position == 10) {
                    TV_Text.setTypeface(FontFace.f28(activity));
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        }

        /**
         * setTextSize(float) takes scaled pixels, so progress 45 gives 45sp text and progress 0
         * gives size 0.
         */
        class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;

                TV_Text.setTextSize(textSize);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        }


        /**
         * Emboss and deboss differ in light direction and specular value; normal removes the
         * filter.
         */
        class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_normal) {
                    TV_Text.getPaint().setMaskFilter(null);
                } else if (checkedId == R.id.rb_emboss) {
                    // Light comes from direction {1, 5, 1} with ambient 0.8, specular 8 and blur
                    // radius 7.
                    TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7));
                } else if (checkedId == R.id.rb_deboss) {
                    TV_Text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13, 7));
                }
            }
        }

        /**
         * Routes the four dialog controls: close, color, start edit and finish edit.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dailog_close:
                    // Snapshot first, because addStickerView builds its sticker from
                    // finalBitmapText, then the dialog closes.
                    finalBitmapText = getbitmap(FLText);
                    addStickerView();
                    dismiss();
                    break;
                case R.id.colorpic:
                    // Color picker is offered only when TV_Text has text.
                    if (TV_Text.getText().toString().isEmpty()) {
                        Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        colordailog();
                    }
                    break;
                case R.id.edittxt:
                    // While editing, close and the style controls are hidden, so the dialog cannot
                    // be closed mid-edit.
                    ll_Editlayer.setVisibility(View.VISIBLE);
                    dailog_close.setVisibility(View.GONE);
                    setdata.setVisibility(View.GONE);
                    break;
                case R.id.ed_done:
                    // Empty input shows an error on the field and keeps the edit layer open.
                    if (ET_text.getText().toString().isEmpty()) {
                        ET_text.setError("Please Enter Text");

                    } else {
                        // Hides the keyboard before restoring the close button and style controls.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_done.getWindowToken(), 0);
                        ll_Editlayer.setVisibility(View.GONE);
                        dailog_close.setVisibility(View.VISIBLE);
                        setdata.setVisibility(View.VISIBLE);
                        // Text is applied last, after the layers switch back.
                        getDataText();

                    }
                    break;
            }


        }


        /**
         * Eleven typefaces in spinner order; FontSelectedListener relies on this order.
         */
        private void setFontListForGrid() {

            fontList = new ArrayList<Typeface>();
            fontList.add(FontFace.f3(getApplicationContext()));
            fontList.add(FontFace.f4(getApplicationContext()));
            fontList.add(FontFace.f5(getApplicationContext()));
            fontList.add(FontFace.f6(getApplicationContext()));
            fontList.add(FontFace.f16(getApplicationContext()));
            fontList.add(FontFace.f18(getApplicationContext()));
            fontList.add(FontFace.f19(getApplicationContext()));
            fontList.add(FontFace.f20(getApplicationContext()));
            fontList.add(FontFace.f24(getApplicationContext()));
            fontList.add(FontFace.f26(getApplicationContext()));
            fontList.add(FontFace.f28(getApplicationContext()));

        }

    }

     //====================== Frameworks ==========================================

    int[] img_id = {R.drawable.color1,R.drawable.gallery1,R.drawable.bg_9,R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3,
            R.drawable.bg_4, R.drawable.bg_5,R.drawable.bg_6,R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.bg1,R.drawable.bg_10,R.drawable.bg_11,R.drawable.bg_12,R.drawable.bg_13,
            R.drawable.bg_14


 };


    /**
     * Position 0 opens a color picker for the background, 1 opens the gallery, and every other
     * position shows that frame drawable in selectedframe.
     */
    @Override
    public void onframeItemClick(int imageId, int position) {
        if (position == 0) {
            ColorPickerDialogBuilder
                    .with(MainActivity.this)
                    .setTitle("Choose color")
                    .initialColor(currentBackgroundColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            // Stores the color so the next picker, here or in the text dialog,
                            // starts from it.
                            changeBackgroundColor(selectedColor);
                            if (allColors != null) {
                                StringBuilder sb = null;
                                for (Integer color : allColors) {
                                    if (color != null) {
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                    .build()
                    .show();

        } else if(position == 1) {
            galleryIntent();
        }
            else {
            // Sets the drawable as the image; any earlier background color stays behind it.
            selectedframe.setImageResource(imageId);

        }
    }


    /**
     * Any image type through the system chooser; the result returns with PICK_FROM_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FROM_FILE);
    }


    /**
     * Clears the image so the new background color is what shows.
     */
    private void changeBackgroundColor(int selectedColor) {
        currentBackgroundColor = selectedColor;
        selectedframe.setBackgroundColor(currentBackgroundColor);
        selectedframe.setImageBitmap(null);
    }

    //=================== Framework end =============================================


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the gallery result requires RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FROM_FILE) {
                if (data != null) {
                    imageUri = data.getData();
                    try {
                        // Decodes the picked image at full size; failure shows a toast and keeps
                        // the current background.
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), imageUri);

                        selectedframe.setImageBitmap(bitmap);


                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Image is not loaded,Please try again!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // Runs for any result code, so even a cancelled crop reloads whatever
        // CropActivity.highResolutionOutput holds.
        if(requestCode == 5){

            flag = 2;
            bitmap9 = CropActivity.highResolutionOutput;
            img1.setImageBitmap(bitmap9);

        }
    }

    //save.

    private void download() {

        // Dismissed in each of the three outcomes below: success, write failure and no storage.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Saving...");
        progressDialog.setMessage("Please Wait!!!");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.show();

        // Both sticker kinds leave edit mode before frm1 is drawn into the saved bitmap.
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        // Saving runs only when external storage reports MEDIA_MOUNTED.
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            // Target folder lies under the external storage root, named by
            // Globals.Edit_Folder_name.
            File SDCardRoot = new File(Environment.getExternalStorageDirectory()
                    .toString(), "/" + Globals.Edit_Folder_name);

            String FullPath = SDCardRoot.getAbsolutePath();

            // have the object build the directory structure, if needed.
            if (!SDCardRoot.exists()) {
                // A failed mkdirs only shows a toast; the method still goes on to the write below.
                if (!SDCardRoot.mkdirs()) {
                    // display error text for failing to create folder
                    Toast.makeText(this, "Folder is not created,,Please try again!!!",
                            Toast.LENGTH_SHORT).show();
                }

            }
            Random num = new Random();
            // nextInt(1000) gives 0 to 999, e.g. "Image-42.jpg"; a name already taken moves on
            // to the next number below.
            int number = num.nextInt(1000);
            String imagname = "Image-" + number + ".jpg";
            String fullpath = FullPath + "/" + imagname;
            // save the jpg file
            File fileSave = new File(SDCardRoot, imagname);
            // An earlier image of the same name is kept, not replaced.
            while (fileSave.exists()) {
                // If Image-42.jpg exists the next try is Image-43.jpg and so on, so the number can
                // grow past 999.
                imagname = "Image-" + (++number) + ".jpg";
                fullpath = FullPath + "/" + imagname;
                fileSave = new File(SDCardRoot, imagname);
            }

            // Output size equals frm1's on-screen size in pixels.
            Bitmap finalBitmap = Bitmap.createBitmap(frm1.getWidth(),
                    frm1.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(finalBitmap);
            frm1.draw(canvas);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(fileSave);
                // JPEG at quality 95.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.flush();
                out.close();
                progressDialog.dismiss();

                // Asks the media scanner to index the new file; the MediaScannerConnection call
                // below scans the same path.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(fileSave)));
                Toast t = Toast.makeText(MainActivity.this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
                MediaScannerConnection.scanFile(MainActivity.this,
                        new String[]{fullpath}, null,
                        new MediaScannerConnection.MediaScannerConnectionClient() {

                            public void onMediaScannerConnected() {
                            }

                            public void onScanCompleted(String path, Uri uri) {
                                // savedImageUri is set only when the scan finishes, which can be
                                // after ShareActivity has already started.
                                savedImageUri = uri;

                            }
                        });

                // ShareActivity gets the absolute file path in the IMAGE_PATH extra.
                Intent shareintent=new Intent(this,ShareActivity.class);
                shareintent.putExtra("IMAGE_PATH",fileSave.toString());
                startActivity(shareintent);


            } catch (Exception e) {
                // Closes the stream quietly; a second failure here is ignored so the error
                // handling below still runs.
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
                progressDialog.dismiss();
                e.printStackTrace();
                Toast t = Toast.makeText(MainActivity.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
                // ShareActivity is opened with the same path even after a failed save.
                Intent i = new Intent(this, ShareActivity.class);
                i.putExtra("IMAGE_PATH", fileSave.toString());
                startActivity(i);
            }

        } else {
            // No mounted storage: nothing is written and ShareActivity is not opened.
            progressDialog.dismiss();
            Toast t = Toast.makeText(MainActivity.this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * Shared by the root touch listener and img1's MultiTouchListener to take both sticker kinds
     * out of edit mode.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentTextView != null) {
                mCurrentTextView.setInEdit(false);
            }
        }
    };



}
