/*
 * Plays a live channel, a movie or a series episode, either full screen or beside a channel list
 * and programme guide, with either an ExoPlayer-based pipeline or LibVLC as chosen by the
 * ORT_WHICH_PLAYER value. onCreate reads the intent extras, sizes the panels from the real display
 * metrics, sets the buffer and caching values, wires the buttons to listener objects keyed by
 * integer codes, and starts playback through playWithExo or playWithVlc. Remote keys in onKeyUp
 * switch channels or categories, step the volume, seek and toggle play, and the back key either
 * closes a panel, switches layout, or saves a resume point and finishes. Guide rows come either
 * from the local EpgDatabase through loadEpgForChannel or from a server request whose reply
 * reaches onJsonSuccess and parseEpgResponse. Delayed work runs on main-looper Handlers held in
 * paired handler and runnable fields; most scheduling methods remove their previous task before
 * posting, and cancelAllCallbacks clears them on exit.
 */
package pe.hf.lnmott;

import sort.ListComparator;

import player.BufferLoadControl;
import player.ExoPlayerInstance;
import player.PlayerBuilder;
import player.RenderersProvider;
import player.SupplierHolder;

import drm.DrmProvider;

import display.CutoutHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource$Factory;
import androidx.media3.exoplayer.hls.HlsMediaSource$Factory;
import androidx.media3.ui.PlayerView;

import ui.ActivityClickListener;
import ui.ActivityFocusListener;
import ui.ActivityRunnable;
import ui.CategoryLoadTask;
import ui.DialogDismissListener;
import ui.EpgItemClickListener;
import ui.EpgListAdapter;
import ui.ExoPlayerListener;
import ui.MessageDialogClickListener;
import ui.PanelAnimationListener;
import ui.PlayerGestureListener;
import ui.PlayerRunnable;
import ui.ResumeDialogClickListener;
import ui.SeekBarListener;

import com.bumptech.glide.l_2;
import com.google.android.gms.internal.ads.Aw;
import com.google.android.gms.internal.pal.c0_2;

import data.AppDatabase;
import data.ProfileDatabase;
import data.RecordingsDatabase;
import data.SeriesDatabase;

import base.ButtonClickHandler;
import base.ProgramMessageReceiver;

import profile.Profile;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import helper.ScreenTouchListener;
import helper.StringGetRequest;

import media.MediaEntry;
import media.TrackParameters;
import media.TrackParametersBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.HWDecoderUtil;

import format.ContentTypes;

import pe.hf.lnmott.encryption.Encrypt;
import pe.hf.lnmott.util.JsonCallback;
import pe.hf.lnmott.util.Methods;

import source.StreamSourceFactory;

import common.Helpers;
import vlc.VlcEventHandler;
import hls.PlaylistParserFactory;
import extractor.StreamExtractors;
import policy.LoadErrorPolicy;
import mediasource.MediaSourceBase;
import mediasource.ProgressiveSource;
import mediasource.SourceFactory;
import alloc.BufferAllocator;
import epg.EpgDatabase;
import model.EpgProgram;
import channels.ChannelStore;
import factory.PlayerFactories;
import systemui.SystemBars;
import broadcast.LocalBroadcasts;

public class PlayStreamEPGActivity extends Activity implements JsonCallback {
    /**
     * Static, so every instance shares it. onCreate seeds it from the streamurl extra, channel and
     * episode switches overwrite it, and playWithVlc stores it with all spaces removed before
     * handing it to LibVLC.
     */
    public static String currentStreamUrl;
    /**
     * Static, so it outlives the activity. onCreate rebuilds it from its previous value and the
     * user agent, and buildMediaSource hands it to the HLS, DASH and progressive sources alike.
     */
    public static StreamSourceFactory dataSourceFactory;
    public static final String THEME;
    /**
     * Filled once, when the class loads, from Methods.getLogoIcon().
     */
    public static final String logoIcon;
    public FrameLayout aspectContainer;
    public Handler controlsHandler;
    /**
     * Display density from the resources, used as a multiplier when margins become pixels: with
     * density 2.0, the 5.0f margins in layoutControls become 10 px.
     */
    public float density;
    public Handler volumeHandler;
    public ProgressBar loadingBar;
    public ActivityRunnable statusRunnable;
    public ImageView logoView;
    public Runnable controlsRunnable;
    public ImageView channelIcon;
    public TextView announcementText;
    public ActivityRunnable volumeRunnable;
    public String iconUrl;
    public TextView categoryTitle;
    public Handler epgHandler;
    public TextView noticeText;
    public ActivityRunnable epgRunnable;
    /**
     * Assigned only in onCreate, when the category name equals "recent search" ignoring case.
     */
    public ArrayList recentList;
    public FrameLayout announcementBar;
    public String programDesc;
    public ImageView rewindIcon;
    public FrameLayout volumeLeftBar;
    /**
     * Holds the volume in the scale of the active player: 0.0 to 1.0 for ExoPlayer and 0 to 100
     * for LibVLC. The key handlers reload it from the player before each step.
     */
    public float currentVolume;
    public ImageView forwardIcon;
    public FrameLayout volumeBar;
    public PlayerView playerView;
    public FrameLayout vodControls;
    public ExoPlayerInstance exoPlayer;
    public FrameLayout videoContainer;
    public ArrayList epgList;
    public TrackParameters trackParameters;
    public AppDatabase database;
    /**
     * Rows for the guide list, each a HashMap with title, description, start and end.
     * fetchEpgFromServer and loadEpgForChannel replace it with a new list, and the EpgListAdapter
     * built afterwards receives this same list.
     */
    public ArrayList pendingEpg;
    public boolean isLive;
    public SeriesDatabase seriesManager;
    public Handler subtitleHandler;
    public RecordingsDatabase recorder;
    public PlayerRunnable subtitleRunnable;
    public Profile serverConfig;
    /**
     * Position of the playing channel in channelArray, parsed from the position extra. nextChannel
     * and previousChannel keep it between 0 and channelArray.length() − 1, and focusChannelList
     * selects this row.
     */
    public int currentIndex;
    public GestureDetector gestureDetector;
    public Handler announcementHandler;
    public Handler hideHandler;
    public Handler overlayHandler;
    public Handler refreshHandler;
    public ActivityRunnable announcementRunnable;
    public ActivityRunnable hideRunnable;
    public EpgListAdapter epgAdapter;
    public ActivityRunnable overlayRunnable;
    public TextView channelNameText;
    public ActivityRunnable refreshRunnable;
    public TextView programTitleText;
    public TextView programTimeText;
    /**
     * Real display size in pixels from onCreate, including the areas behind the system bars. The
     * layout code sizes panels as fractions of these two values.
     */
    public int screenHeight;
    public int screenWidth;
    public SeekBar leftVolumeSeek;
    public SeekBar rightVolumeSeek;
    public ImageButton fullscreenButton;
    public FrameLayout bufferLayout;
    public SurfaceView vlcSurface;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageButton playPauseButton;
    public String channelName;
    public ImageButton prevButton;
    public Handler vlcSubtitleHandler;
    public ImageButton nextButton;
    /**
     * "1" while the channel list and guide panel are on screen, "0" in full screen. Channel
     * switching works only in "0" and category paging only in "1"; enterFullscreen flips it.
     */
    public String viewMode;
    public ImageButton categoryButton;
    public String streamId;
    public ImageButton rewindButton;
    /**
     * Minutes, kept as text. It is multiplied by 60000 for the delay of the refresh task posted at
     * the end of onCreate.
     */
    public String announceInterval;
    public ImageButton ccButton;
    public String announceDisappear;
    public ImageButton zoomButton;
    public String messageText;
    public ImageButton ratioButton;
    public ImageButton recordButton;
    public String epgDate;
    /**
     * Channel rows loaded in onCreate. nextChannel and previousChannel read name, stream_icon,
     * stream_id, epg_channel_id and direct_source from them.
     */
    public JSONArray channelArray;
    public FrameLayout epgPanel;
    /**
     * Source for the parallel arrays categoryIds and categoryNames, which share its indexes;
     * categoryIndex points into all three.
     */
    public JSONArray categoryArray;
    public TextView bufferText;
    public ListView channelList;
    public TextView progressText;
    public ListView epgListView;
    public TextView titleText;
    public String[] categoryIds;
    public TextView descriptionText;
    public Button retryButton;
    public String[] categoryNames;
    public FrameLayout loadingOverlay;
    public TextView epgDescText;
    public FrameLayout sidePanel;
    public TextView liveLabel;
    public FrameLayout epgInfoPanel;
    public SeekBar progressBar;
    public FrameLayout controlsPanel;
    public FrameLayout navigationPanel;
    public Handler statusHandler;
    /**
     * Always this activity; the helpers use it wherever a Context or the activity itself is
     * needed.
     */
    public final PlayStreamEPGActivity context = this;
    public String epgChannel = "";
    public boolean autoPlay = true;
    public boolean controlsVisible = true;
    /**
     * Read only by the ExoPlayer branches of the play/pause and stop keys, to choose between
     * resuming and pausing; the LibVLC branches ask the player instead.
     */
    public String playState = "stopped";
    public int epgCursor = 0;
    public int categoryIndex = 0;
    public ArrayList queueItems = new ArrayList<>();
    /**
     * While it equals "yes", the play/pause and stop keys only call hideNotice, which sets it back
     * to "no".
     */
    public String pendingResume = "no";
    /**
     * Last value from getResumePosition. A positive value makes the play methods pause and open
     * the resume dialog.
     */
    public int resumeSeconds = 0;
    /**
     * ExoPlayer passes it to PlayerView.setResizeMode, and applyZoomMode reads it as 0 to 4 for
     * LibVLC. onCreate loads it from video_resize_exo or video_resize_vlc, with defaults of 3 and
     * 4.
     */
    public int resizeMode = 0;
    /**
     * These four buffer values reach the load control in playWithExo; onCreate can replace them
     * from plyer_exo_buffer.
     */
    public int minBufferMs = 50000;
    public int maxBufferMs = 50000;
    public int bufferForPlaybackMs = 2500;
    public int bufferForPlaybackAfterRebufferMs = 5000;
    /**
     * Caching values added as options to each LibVLC Media in playWithVlc; onCreate may rebuild
     * them from plyer_vlc_buffer.
     */
    public String vlcLiveCaching = "300";
    public String vlcFileCaching = "1000";
    public String vlcNetworkCaching = "1000";
    /**
     * Any value other than "no" makes the next ExoPlayer start in a VOD or SERIES category skip
     * the resume dialog once and reset this field to "no".
     */
    public String resumeChecked = "no";
    /**
     * "epg" when the video sits in the small box beside the guide, "full" when it fills the
     * screen. playWithVlc sizes the LibVLC window from it.
     */
    public String displayMode = "epg";
    public String categoryFilter;
    public MediaPlayer vlcPlayer;
    public LibVLC libVlc;
    /**
     * Set by nextCategory and previousCategory. loadEpgForChannel and parseEpgResponse clear it
     * and post a delayed guide task instead of refocusing the channel list.
     */
    public boolean epgNeedsReload;
    /**
     * Stays "no" unless the VOD intent extra isTrailer says otherwise. Trailers skip the resume
     * lookup on start and the resume save on back.
     */
    public String isTrailer;
    /**
     * When true, playWithVlc also writes the stream to an mp4 file and adds it to the recordings
     * database.
     */
    public boolean recordingEnabled;
    /**
     * "" until buildMediaSource chooses, then "hls" or "other". The first choice sticks: once it
     * is "hls", a type-4 URI still gets an HLS source, and once it is "other", a type-2 URI gets a
     * progressive one. playWithExo clears it before each build.
     */
    public String mediaType;
    public String userAgent;
    /**
     * Count of guide rows kept by parseEpgResponse; fetchEpgFromServer resets it to 0.
     */
    public int epgItemCount;
    public String epgTimeRange;
    public String epgNextTime;
    public String epgNextProgram;
    public String lastProgramTitle;
    /**
     * While either flag is true, the arrow-key volume steps are ignored. layoutControls sets
     * isLoading, showEpgView clears it, and playNextEpisode clears isSwitching.
     */
    public boolean isSwitching;
    public boolean isLoading;
    /**
     * The stream id whose title and description were last shown. The play methods update those
     * texts only when streamId differs from it.
     */
    public String lastChannelId;
    public String currentCategory;
    public boolean reloadFlag;
    public int savedPosition;
    public String channelTitle;
    public final boolean firstRunFlag;
    /**
     * Attached to aspectContainer in onCreate.
     */
    public final ScreenTouchListener touchListener;
    /**
     * Registered for the PlayStreamEPGActivityProgramAndMessageReceiver action in onResume and
     * unregistered in onPause, so it receives only between those two calls.
     */
    public final ProgramMessageReceiver playbackReceiver;

    static {
        THEME = "yes";
        new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        logoIcon = Methods.getLogoIcon();
    }

    public PlayStreamEPGActivity() {
        categoryFilter = "default";
        vlcPlayer = null;
        libVlc = null;
        epgNeedsReload = false;
        isTrailer = "no";
        recordingEnabled = false;
        mediaType = "";
        userAgent = "";
        epgItemCount = 0;
        epgTimeRange = "";
        epgNextTime = "";
        epgNextProgram = "";
        lastProgramTitle = "";
        isSwitching = false;
        isLoading = false;
        lastChannelId = "";
        currentCategory = "";
        reloadFlag = false;
        savedPosition = 0;
        channelTitle = "";
        firstRunFlag = true;
        touchListener = new ScreenTouchListener(this, 4);
        playbackReceiver = new ProgramMessageReceiver(this, 20);
    }

    /**
     * Static form that takes the activity. It drops the pending guide task, then any overlay task,
     * and posts a new code-8 ActivityRunnable after 1500 ms on a new main-looper Handler.
     * removeCallbacksAndMessages(null) also clears anything else queued on those two handlers;
     * because each handler is created for a single post, that is normally just the one task.
     */
    public static void restartOverlayTimer(PlayStreamEPGActivity activity) {
        ActivityRunnable epgTask = activity.epgRunnable;
        if (epgTask != null) {
            activity.epgHandler.removeCallbacks(epgTask);
            activity.epgHandler.removeCallbacksAndMessages(null);
        }
        ActivityRunnable overlayTask = activity.overlayRunnable;
        if (overlayTask != null) {
            activity.overlayHandler.removeCallbacks(overlayTask);
            activity.overlayHandler.removeCallbacksAndMessages(null);
        }
        (activity.overlayHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(activity.overlayRunnable = new ActivityRunnable(activity, 8), 1500L);
    }

    /**
     * Shows messageText under the heading "Message!" in the message_dialog layout over a
     * translucent dark background. The OK button's MessageDialogClickListener receives the dialog
     * and the action string, so what OK does beyond that depends on action.
     */
    public static void showMessageDialog(PlayStreamEPGActivity activity, String action) {
        PlayStreamEPGActivity activityContext = activity.context;
        View inflate = LayoutInflater.from(activityContext).inflate(R.layout.message_dialog, null);
        AlertDialog create = new AlertDialog.Builder(activityContext).create();
        ((TextView) c0_2.g(create.getWindow(), new ColorDrawable(Color.parseColor("#4f000000")), create, inflate,
                R.id.message)).setText("Message!\n" + activity.messageText);
        Button button = (Button) inflate.findViewById(R.id.primary_button);
        button.setText("OK");
        button.setOnClickListener(new MessageDialogClickListener(activity, create, action, 2));
        create.show();
    }

    /**
     * A zero delay still runs the code-6 task on a later pass of the main loop, after the current
     * call returns. The previous status task is not removed here; only the one stored in
     * statusRunnable can be removed later.
     */
    public final void postStatusCheck() {
        (this.statusHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(this.statusRunnable = new ActivityRunnable(this, 6), 0L);
    }

    /**
     * Brings up the control overlay (epgPanel), hides both volume bars, then sizes the buttons.
     * The base size is screenHeight / 8 on phones and half the width / 12 on large screens or TV
     * devices, so a 1080-px-tall phone gives 135 and a 1920-px-wide screen gives 80. Setting
     * isLoading blocks the arrow-key volume steps until showEpgView clears it.
     */
    public final void layoutControls() {
        int categoryCase = 1;
        this.isLoading = true;
        this.volumeLeftBar.setVisibility(View.GONE);
        this.volumeBar.setVisibility(View.GONE);
        this.epgPanel.setVisibility(View.VISIBLE);
        PlayStreamEPGActivity activity = this.context;
        int buttonSize;
        if (!Methods.isLargeScreen(activity) && !Methods.isTvDevice()) {
            buttonSize = this.screenHeight / 8;
        } else {
            buttonSize = (int) (this.screenWidth * 0.5) / 12;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.playPauseButton.getLayoutParams();
        layoutParams.height = buttonSize;
        layoutParams.width = buttonSize;
        layoutParams.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.playPauseButton.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.prevButton.getLayoutParams();
        layoutParams2.height = buttonSize;
        layoutParams2.width = buttonSize;
        layoutParams2.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.prevButton.setLayoutParams(layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.nextButton.getLayoutParams();
        layoutParams3.height = buttonSize;
        layoutParams3.width = buttonSize;
        layoutParams3.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.nextButton.setLayoutParams(layoutParams3);
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.rewindButton.getLayoutParams();
        // With buttonSize 80 the derived sizes are: rewind height 70, full-screen 69, record, zoom
        // and category 64, and ratio 67. Integer division rounds each fraction down first, so 80 /
        // 7 is 11.
        layoutParams4.height = buttonSize - (buttonSize / 8);
        layoutParams4.width = buttonSize;
        layoutParams4.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.rewindButton.setLayoutParams(layoutParams4);
        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) this.fullscreenButton.getLayoutParams();
        layoutParams5.width = layoutParams5.height = buttonSize - (buttonSize / 7);
        layoutParams5.setMargins((int) (10.0f * this.density), 0, (int) (this.density * 15.0f), 0);
        this.fullscreenButton.setLayoutParams(layoutParams5);
        FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) this.recordButton.getLayoutParams();
        int smallButtonSize = buttonSize - (buttonSize / 5);
        layoutParams6.height = smallButtonSize;
        layoutParams6.width = smallButtonSize;
        layoutParams6.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.recordButton.setLayoutParams(layoutParams6);
        FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) this.ccButton.getLayoutParams();
        layoutParams7.height = buttonSize;
        layoutParams7.width = buttonSize;
        layoutParams7.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.ccButton.setLayoutParams(layoutParams7);
        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) this.zoomButton.getLayoutParams();
        layoutParams8.height = smallButtonSize;
        layoutParams8.width = smallButtonSize;
        layoutParams8.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.zoomButton.setLayoutParams(layoutParams8);
        FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) this.ratioButton.getLayoutParams();
        layoutParams9.width = layoutParams9.height = buttonSize - (buttonSize / 6);
        layoutParams9.setMargins((int) (this.density * 2.0f), 0, (int) (this.density * 5.0f), 0);
        this.ratioButton.setLayoutParams(layoutParams9);
        FrameLayout.LayoutParams layoutParams10 = (FrameLayout.LayoutParams) this.categoryButton.getLayoutParams();
        layoutParams10.height = smallButtonSize;
        layoutParams10.width = smallButtonSize;
        layoutParams10.setMargins((int) (2.0f * this.density), 0, (int) (this.density * 5.0f), 0);
        this.categoryButton.setLayoutParams(layoutParams10);
        // Restarts the hide timers so the overlay just shown goes away on its own.
        showControlsTemporarily();
        // categoryCase starts at 1, which is the TV case. SERIES maps to 0, FAV to 2, VOD to 3, and
        // any other string to −1. The −1 case leaves focus and panels as they are.
        String category = Aw.I().c("ORT_WHICH_CAT", "TV");
        switch (category) {
            case "SERIES":
                categoryCase = 0;
                break;
            case "TV":
                break;
            case "FAV":
                categoryCase = 2;
                break;
            case "VOD":
                categoryCase = 3;
                break;
            default:
                categoryCase = -1;
                break;
        }
        // SERIES hides the navigation row and focuses play/pause. TV and FAV focus the category
        // button and show vodControls only on phones. VOD shows the navigation row and focuses
        // play/pause.
        switch (categoryCase) {
            case 0:
                this.navigationPanel.setVisibility(View.GONE);
                this.playPauseButton.requestFocus();
                break;
            case 1:
            case 2:
                this.categoryButton.requestFocus();
                if (!Methods.isLargeScreen(activity) && !Methods.isTvDevice()) {
                    this.vodControls.setVisibility(View.VISIBLE);
                } else {
                    this.vodControls.setVisibility(View.GONE);
                }
                this.navigationPanel.setVisibility(View.GONE);
                break;
            case 3:
                this.navigationPanel.setVisibility(View.VISIBLE);
                this.playPauseButton.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Matches the LibVLC output to the guide-mode video box that showEpgView lays out: width*0.45
     * plus one density unit, by width*0.45*0.56. On a 1920-px screen with density 2 this is 866 by
     * 483. The aspect is forced to 16:9 with scale 0 so the picture fits that box. Without a
     * LibVLC player it does nothing.
     */
    public final void updateVlcWindow() {
        MediaPlayer player = this.vlcPlayer;
        if (player != null) {
            IVLCVout vLCVout = player.getVLCVout();
            int width = this.screenWidth;
            vLCVout.setWindowSize((int) (width * 0.45) + (int) (this.density * 1.0f), (int) (width * 0.45 * 0.56));
            this.vlcPlayer.setAspectRatio("16:9");
            this.vlcPlayer.setScale(0.0f);
        }
    }

    /**
     * Rebuilds the whole LibVLC stack for each URL: a new LibVLC with fixed options, a new
     * MediaPlayer and Media, the surface attached, and the window sized by displayMode. It then
     * starts playback or runs the resume check, depending on the category. Any previous player is
     * released first through releasePlayers.
     */
    public final void playWithVlc(String url) {
        if (!this.streamId.equals(this.lastChannelId)) {
            this.lastChannelId = this.streamId;
            if (c0_2.A("ORT_WHICH_CAT", "TV", "VOD")) {
                this.descriptionText.setText(this.programDesc);
            }
            if (c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                this.descriptionText.setText(this.programDesc);
                this.titleText.setText(this.channelName);
            }
        }
        currentStreamUrl = url.replaceAll(" ", "");
        releasePlayers();
        // Options for the new LibVLC instance; they apply to every Media created from it.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("--input-fast-seek");
        arrayList.add("--http-reconnect");
        arrayList.add("--repeat");
        arrayList.add("--avcodec-hw=any");
        // Uses OpenSL ES output when HWDecoderUtil reports it for the device, and AudioTrack
        // otherwise.
        if (HWDecoderUtil.getAudioOutputFromDevice() == HWDecoderUtil.AudioOutput.OPENSLES) {
            arrayList.add("--aout=opensles");
        } else {
            arrayList.add("--aout=android_audiotrack");
        }
        arrayList.add("--audio-time-stretch");
        arrayList.add("--avcodec-skip-frame");
        arrayList.add("--avcodec-skip-idct");
        arrayList.add("--no-ts-trust-pcr");
        arrayList.add("--ts-seek-percent");
        arrayList.add("--no-ts-cc-check");
        this.libVlc = new LibVLC(this.context, arrayList);
        (this.vlcPlayer = new MediaPlayer(this.libVlc)).setAudioDigitalOutputEnabled(true);
        Media media = new Media(this.libVlc, Uri.parse(currentStreamUrl));
        // Per-media options: the caching strings as onCreate left them, and the user agent, which
        // stays "" when no agent preference exists.
        media.addOption(this.vlcLiveCaching);
        media.addOption(this.vlcNetworkCaching);
        media.addOption(":http-user-agent=" + this.userAgent);
        // The file name keeps only the letters and digits of the channel name, so "News 24 HD!"
        // gives "News24HD", followed by the current date-time and .mp4 under rec_path. The entry
        // goes into the recordings database before playback begins.
        if (this.recordingEnabled) {
            String safeName = this.channelName.replaceAll("[^a-zA-Z0-9]", "").replaceAll(" ", "");
            String recordPath = this.prefs.getString("rec_path", null) + "/" + safeName + Methods.getCurrentDateTime() + ".mp4";
            Helpers.logPair("PlayStreamEPGActivity - Rec_path -----", recordPath, "XCIPTV_TAG");
            this.recorder.addRecording(recordPath, this.channelName, currentStreamUrl, "Recorded", "0", Methods.getCurrentDate());
            // Duplicate the stream to the display and to an mp4 file
            media.addOption(":sout=#duplicate{dst=display,dst=standard{access=file,mux=mp4,dst=" + recordPath + "}}");
        }
        // Hardware decoding is on when vlc_hw is "yes" or absent, and off for any other stored
        // value. The second argument is false in every case.
        if (this.prefs.contains("vlc_hw")) {
            if (this.prefs.getString("vlc_hw", null).equals("yes")) {
                media.setHWDecoderEnabled(true, false);
            } else {
                media.setHWDecoderEnabled(false, false);
            }
        } else {
            media.setHWDecoderEnabled(true, false);
        }
        this.vlcPlayer.setMedia(media);
        // The surface is attached before play so that video has somewhere to render.
        IVLCVout vLCVout = this.vlcPlayer.getVLCVout();
        vLCVout.setVideoView(this.vlcSurface);
        vLCVout.attachViews();
        // In guide mode the window matches the small box. In full mode it takes the whole screen
        // and the zoom mode is applied.
        if (this.displayMode.equals("epg")) {
            updateVlcWindow();
        } else {
            MediaPlayer player = this.vlcPlayer;
            if (player != null) {
                player.getVLCVout().setWindowSize(this.screenWidth, this.screenHeight);
                applyZoomMode(true);
            }
        }
        this.vlcPlayer.setEventListener(new VlcEventHandler(this, 16));
        // Passing true keeps applyZoomMode silent, so switching channels shows no zoom toast.
        applyZoomMode(true);
        // Any category value other than TV or FAV enters this branch, but only VOD and SERIES
        // start playback inside it. TV and FAV go to the plain play call in the else.
        if (!Aw.I().c("ORT_WHICH_CAT", "TV").equals("TV") && !c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
            if (c0_2.A("ORT_WHICH_CAT", "TV", "VOD")) {
                this.descriptionText.setText(this.programDesc);
                if (this.isTrailer.equals("no")) {
                    AppDatabase databaseHandler = this.database;
                    StringBuilder sb = new StringBuilder();
                    c0_2.y("ORT_PROFILE_ID", "", sb, "-");
                    // A stored position above zero is deleted right away, so the question comes up
                    // once per save. The player is started and paused so the media opens behind
                    // the dialog, and the dialog's listener then decides where playback goes.
                    if ((this.resumeSeconds = databaseHandler.getResumePosition(sb.append(this.streamId).toString())) > 0) {
                        AppDatabase databaseHandler2 = this.database;
                        StringBuilder sb2 = new StringBuilder();
                        c0_2.y("ORT_PROFILE_ID", "", sb2, "-");
                        databaseHandler2.deleteResumePosition(sb2.append(this.streamId).toString());
                        this.vlcPlayer.play();
                        this.vlcPlayer.pause();
                        showResumeDialog();
                    } else {
                        startPlayback();
                    }
                } else {
                    startPlayback();
                }
                // Posted whether or not the resume dialog opened.
                postStatusCheck();
            } else if (c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                this.descriptionText.setText(this.programDesc);
                AppDatabase databaseHandler3 = this.database;
                StringBuilder sb3 = new StringBuilder();
                c0_2.y("ORT_PROFILE_ID", "", sb3, "-");
                if ((this.resumeSeconds = databaseHandler3.getResumePosition(sb3.append(this.streamId).toString())) > 0) {
                    AppDatabase databaseHandler4 = this.database;
                    StringBuilder sb4 = new StringBuilder();
                    c0_2.y("ORT_PROFILE_ID", "", sb4, "-");
                    databaseHandler4.deleteResumePosition(sb4.append(this.streamId).toString());
                    this.vlcPlayer.play();
                    this.vlcPlayer.pause();
                    showResumeDialog();
                } else {
                    startPlayback();
                }
                postStatusCheck();
            }
        } else {
            this.vlcPlayer.play();
        }
    }

    /**
     * Maps resizeMode to LibVLC settings: 0 is best fit, 1 forces 16:9, 2 forces 4:3, 3 is
     * original size at scale 1, and 4 uses the screen's own ratio, such as "1920:1080", to fill
     * it. Any other value, or a missing player, leaves the player as it was with an empty label.
     * Unless silent is true, a short toast shows "ZOOM: " and the label.
     */
    public final void applyZoomMode(boolean silent) {
        MediaPlayer player = this.vlcPlayer;
        String label;
        if (player != null) {
            int mode = this.resizeMode;
            if (mode == 0) {
                player.setAspectRatio(null);
                this.vlcPlayer.setScale(0.0f);
                label = "BEST FIT";
            } else if (mode == 1) {
                label = "16:9";
                player.setAspectRatio("16:9");
                this.vlcPlayer.setScale(0.0f);
            } else if (mode != 2) {
                if (mode == 3) {
                    player.setAspectRatio(null);
                    this.vlcPlayer.setScale(1.0f);
                    label = "ORIGINAL SIZE";
                } else if (mode == 4) {
                    player.setAspectRatio(this.screenWidth + ":" + this.screenHeight);
                    this.vlcPlayer.setScale(0.0f);
                    label = "FILL";
                } else {
                    label = "";
                }
            } else {
                label = "4:3";
                player.setAspectRatio("4:3");
                this.vlcPlayer.setScale(0.0f);
            }
        } else {
            label = "";
        }
        if (!silent) {
            Toast.makeText(this, "ZOOM: ".concat(label), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same dialog layout as showMessageDialog, but shows message unchanged, and the OK
     * button reaches only DialogDismissListener.
     */
    public final void showInfoDialog(String message) {
        PlayStreamEPGActivity activity = this.context;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.message_dialog, null);
        AlertDialog create = new AlertDialog.Builder(activity).create();
        ((TextView) c0_2.g(create.getWindow(), new ColorDrawable(Color.parseColor("#4f000000")), create, inflate,
                R.id.message)).setText(message);
        Button button = (Button) inflate.findViewById(R.id.primary_button);
        button.setText("OK");
        button.setOnClickListener(new DialogDismissListener(create, 3));
        create.show();
    }

    /**
     * Moves to the next entry of SeriesActivity.episodeList. The index grows before the check, so
     * with 10 episodes and index 9 it becomes 10 and the activity finishes. Otherwise the episode
     * URL, description, title and streamId are rebuilt, the old player and status task are
     * dropped, and the chosen player starts.
     */
    public final void playNextEpisode() {
        this.isSwitching = false;
        this.loadingOverlay.setVisibility(View.GONE);
        if (++SeriesActivity.episodeIndex < SeriesActivity.episodeList.length()) {
            String username = Encrypt.decrypt(this.serverConfig.username);
            String password = Encrypt.decrypt(this.serverConfig.password);
            try {
                JSONObject jSONObject = SeriesActivity.episodeList.getJSONObject(SeriesActivity.episodeIndex);
                // The base is the ORT_SERIES_PORTAL value when it is not "no", and the decrypted
                // server URL otherwise. With id 123 and extension mkv the URL ends in
                // /series/user/password/123.mkv. A non-empty direct_source replaces the whole URL.
                currentStreamUrl = (!Aw.I().c("ORT_SERIES_PORTAL", "no").equals("no") ? Aw.I().c("ORT_SERIES_PORTAL", "no")
                        : Encrypt.decrypt(this.serverConfig.serverUrl)) + "/series/" + username + "/" + password + "/";
                if (jSONObject.getString("direct_source").equals("")) {
                    currentStreamUrl = currentStreamUrl + jSONObject.getString("id") + "." + jSONObject.getString("container_extension");
                } else {
                    currentStreamUrl = jSONObject.getString("direct_source");
                }
                Context activityContext = this.context;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(activityContext.getString(R.string.season));
                sb3.append(": ");
                sb3.append(jSONObject.getString("season"));
                sb3.append(" ");
                sb3.append(activityContext.getString(R.string.episode));
                sb3.append(": ");
                sb3.append(jSONObject.getString("episode_num"));
                this.programDesc = sb3.toString();
                this.channelName = jSONObject.getString("title");
                this.streamId = jSONObject.getString("id");
                this.titleText.setText(this.channelName);
            } catch (JSONException ignored) {
            }
            // A JSON error above is swallowed, so playback then uses whatever fields were set
            // before the failure.
            releasePlayers();
            ActivityRunnable statusTask = this.statusRunnable;
            if (statusTask != null) {
                this.statusHandler.removeCallbacks(statusTask);
            }
            // Only "EXO" and "VLC" start anything; any other value leaves the episode stopped.
            String c = Aw.I().c("ORT_WHICH_PLAYER", "EXO");
            if (!c.equals("EXO")) {
                if (c.equals("VLC")) {
                    playWithVlc(currentStreamUrl);
                }
            } else {
                playWithExo(currentStreamUrl);
            }
        } else {
            finish();
        }
    }

    /**
     * Picks a source type from the last path segment, or from the whole URI when that segment is
     * empty. Type 0 gets DASH; types 2 and 4 get HLS or progressive depending on mediaType; any
     * other type throws IllegalStateException. It returns null only when mediaType holds something
     * other than "", "hls" or "other".
     */
    public final MediaSourceBase buildMediaSource(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        int type;
        if (TextUtils.isEmpty(lastPathSegment)) {
            type = ContentTypes.inferFromUri(uri);
        } else {
            type = ContentTypes.inferFromPath(lastPathSegment);
        }
        // Type 2, the one logged as HLS, gets an HLS source unless mediaType is already "other".
        if (type == 2) {
            if (this.mediaType.equals("") || this.mediaType.equals("hls")) {
                this.mediaType = "hls";
                Log.d("XCIPTV_TAG", " --------------TYPE_HLS---------------");
                HlsMediaSource$Factory factory = new HlsMediaSource$Factory(dataSourceFactory);
                factory.i = true;
                factory.b = new PlaylistParserFactory(9, false);
                return factory.b(MediaEntry.fromUri(uri));
            }
            if (this.mediaType.equals("other")) {
                Log.d("XCIPTV_TAG", " --------------TYPE_OTHER---------------");
                this.mediaType = "other";
                StreamSourceFactory sourceFactory = dataSourceFactory;
                StreamExtractors extractors = new StreamExtractors();
                SupplierHolder extractorsSupplier = new SupplierHolder(extractors, 20);
                DrmProvider drmFactory = new DrmProvider();
                LoadErrorPolicy loadErrorHandlingPolicy = new LoadErrorPolicy(0, 0);
                MediaEntry mediaItem = MediaEntry.fromUri(uri);
                // Reading localConfig makes a null there fail at this point with a
                // NullPointerException, before the source is built.
                mediaItem.localConfig.getClass();
                return new ProgressiveSource(mediaItem, sourceFactory, extractorsSupplier, drmFactory.get(mediaItem),
                        loadErrorHandlingPolicy, 1048576);
            }
        } else {
            if (type == 0) {
                return new DashMediaSource$Factory(dataSourceFactory).b(MediaEntry.fromUri(uri));
            }
            // Type 4, logged as OTHER, gets the progressive source unless mediaType is already
            // "hls".
            if (type != 4) {
                throw new IllegalStateException(Helpers.concat("Unsupported type: ", type));
            }
            if (this.mediaType.equals("") || this.mediaType.equals("other")) {
                this.mediaType = "other";
                Log.d("XCIPTV_TAG", " --------------TYPE_OTHER---------------");
                StreamSourceFactory sourceFactory = dataSourceFactory;
                StreamExtractors extractors = new StreamExtractors();
                SupplierHolder extractorsSupplier = new SupplierHolder(extractors, 20);
                DrmProvider drmFactory = new DrmProvider();
                LoadErrorPolicy loadErrorHandlingPolicy = new LoadErrorPolicy(0, 0);
                MediaEntry mediaItem = MediaEntry.fromUri(uri);
                mediaItem.localConfig.getClass();
                return new ProgressiveSource(mediaItem, sourceFactory, extractorsSupplier, drmFactory.get(mediaItem),
                        loadErrorHandlingPolicy, 1048576);
            }
            if (this.mediaType.equals("hls")) {
                this.mediaType = "hls";
                Log.d("XCIPTV_TAG", " --------------TYPE_HLS---------------");
                HlsMediaSource$Factory factory2 = new HlsMediaSource$Factory(dataSourceFactory);
                factory2.i = true;
                factory2.b = new PlaylistParserFactory(9, false);
                return factory2.b(MediaEntry.fromUri(uri));
            }
        }
        return null;
    }

    /**
     * Skipped entirely when video_subtiltes_exo (spelled as stored) is "no". Otherwise a code-3
     * PlayerRunnable runs after 10 s. An earlier one is not removed here, and cancelAllCallbacks
     * can remove only the latest.
     */
    public final void scheduleSubtitles() {
        if (this.prefs.contains("video_subtiltes_exo") && this.prefs.getString("video_subtiltes_exo", null).equals("no")) {
            return;
        }
        (this.subtitleHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(this.subtitleRunnable = new PlayerRunnable(this, 3), 10000L);
    }

    /**
     * Skips ahead by stepMs and restarts the control timers. VLC moves only while it is playing.
     */
    public final void seekForward(int stepMs) {
        showControlsTemporarily();
        if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            long position = this.exoPlayer.getCurrentPosition();
            long step = stepMs;
            // Past the end, the seek stops 2 s short of the duration: at 95 000 ms, with a 10 000
            // ms step and a 100 000 ms duration, the player goes to 98 000.
            if (position + step > this.exoPlayer.getDuration()) {
                ExoPlayerInstance player = this.exoPlayer;
                player.seekTo(5, player.getDuration() - 2000L);
                hideNotice();
                this.progressBar.setProgress(this.progressBar.getProgress());
            } else {
                int target = (int) (this.exoPlayer.getCurrentPosition() + step);
                this.exoPlayer.seekTo(5, target);
                // The seek bar counts whole seconds, so 42 500 ms shows as 42.
                this.progressBar.setProgress((int) (this.exoPlayer.getCurrentPosition() / 1000L));
            }
        } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC") && this.vlcPlayer.isPlaying()) {
            long time = this.vlcPlayer.getTime();
            long step = stepMs;
            if (time + step > this.vlcPlayer.getLength()) {
                this.vlcPlayer.setTime(this.vlcPlayer.getTime() - step);
            } else {
                this.vlcPlayer.setTime(this.vlcPlayer.getTime() + step);
            }
        }
    }

    /**
     * Steps back by stepMs. When the step would go below zero, ExoPlayer stops at 1 ms and VLC at 0.
     * VLC moves only while it is playing.
     */
    public final void seekBackward(int stepMs) {
        showControlsTemporarily();
        if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
            long position = this.exoPlayer.getCurrentPosition();
            long step = stepMs;
            if (position - step < 0L) {
                this.exoPlayer.seekTo(5, 1L);
                hideNotice();
            } else {
                int target = (int) (this.exoPlayer.getCurrentPosition() - step);
                this.exoPlayer.seekTo(5, target);
                this.progressBar.setProgress((int) (this.exoPlayer.getCurrentPosition() / 1000L));
            }
        } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC") && this.vlcPlayer.isPlaying()) {
            long time = this.vlcPlayer.getTime();
            long step = stepMs;
            if (time < step) {
                this.vlcPlayer.setTime(0L);
            } else {
                this.vlcPlayer.setTime(this.vlcPlayer.getTime() - step);
            }
        }
    }

    /**
     * Does nothing unless an announcement is stored and ann_status is "ACTIVE". The text is reset
     * and the bar made opaque, then a code-7 task is posted after ann_disappear minutes, so "2"
     * gives 120 000 ms. Any earlier such task is removed first.
     */
    public final void showAnnouncement() {
        if (this.prefs.contains("announcement")) {
            String announcement = this.prefs.getString("announcement", null);
            String status = this.prefs.getString("ann_status", null);
            this.announceInterval = this.prefs.getString("ann_interval", "1");
            this.announceDisappear = this.prefs.getString("ann_disappear", "1");
            if (status.equals("ACTIVE")) {
                this.announcementText.setSelected(true);
                this.announcementText.setText("");
                this.announcementText.setText(announcement);
                this.announcementBar.setAlpha(1.0f);
                ActivityRunnable announcementTask = this.announcementRunnable;
                if (announcementTask != null) {
                    this.announcementHandler.removeCallbacks(announcementTask);
                }
                (this.announcementHandler = new Handler(Looper.getMainLooper()))
                        .postDelayed(this.announcementRunnable = new ActivityRunnable(this, 7),
                                Integer.parseInt(this.announceDisappear) * 60000);
            }
        }
    }

    /**
     * Starts a server fetch for epgChannel. epgDate is stamped now so parseEpgResponse can drop
     * programmes that have already ended. The request tag getEPGEZS routes the reply through
     * onJsonSuccess to parseEpgResponse. The same current month is sent as both start and end
     * month.
     */
    public final void fetchEpgFromServer() {
        this.epgItemCount = 0;
        this.epgDate = Methods.getCurrentDateTime();
        this.pendingEpg = new ArrayList<>();
        String channel = this.epgChannel;
        // Spaces become %20 and line breaks are removed so the channel name and token stay in one
        // URL.
        String url = (Encrypt.decrypt(this.serverConfig.serverUrl) + "/server/get_epg_info?token="
                + Encrypt.decrypt(this.prefs.getString("token", null)) + "&ch_name=" + channel + "&from_year="
                + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "&from_month=" + Methods.getCurrentMonth()
                + "&to_month=" + Methods.getCurrentMonth()).replaceAll(" ", "%20").replaceAll("[\\r\\n]+", "");
        // Errors while building the request are only logged; pendingEpg then stays empty and the
        // guide views keep their old text.
        try {
            new StringGetRequest(this, this, "getEPGEZS", url);
        } catch (Exception unused) {
            Log.d("XCIPTV_TAG", "XCUpdateContents -- VolleyGETStringRequest Error");
        }
    }

    /**
     * Fills the guide from the local EpgDatabase. The stored range is used only when it is longer
     * than 4 characters, and Methods.splitRange splits it into the two bounds for getPrograms.
     * Rows are converted, sorted, shown as the current and next programme, and given a new
     * adapter. A skipHeader of "no" also rewrites the channel name, title and time header.
     */
    public final void loadEpgForChannel(String epgChannelId, String skipHeader) {
        Log.d("XCIPTV_TAG", "-------------------------Calling epgChannelID" + epgChannelId);
        this.pendingEpg = new ArrayList<>();
        Context activityContext = this.context;
        ((l_2) ((l_2) com.bumptech.glide.b_2.d(activityContext).n(this.iconUrl).h()).g(R.drawable.api_dr_default_placeholder)).F(this.channelIcon);
        EpgDatabase sqlLiteHelper = new EpgDatabase(activityContext, 1);
        String range = sqlLiteHelper.getProgramRange(epgChannelId);
        ArrayList programs = new ArrayList<>();
        if (range.length() > 4) {
            String[] bounds = Methods.splitRange(12, range);
            programs.clear();
            programs = sqlLiteHelper.getPrograms(bounds[0], bounds[1], epgChannelId);
        }
        if (programs.size() > 0) {
            for (int i = 0; i < programs.size(); i++) {
                String start = Methods.convertEpgTime(((EpgProgram) programs.get(i)).start);
                String end = Methods.convertEpgTime(((EpgProgram) programs.get(i)).end);
                HashMap hashMap = new HashMap<>();
                hashMap.put("title", ((EpgProgram) programs.get(i)).title);
                hashMap.put("description", ((EpgProgram) programs.get(i)).description);
                hashMap.put("start", start);
                hashMap.put("end", end);
                this.pendingEpg.add(hashMap);
            }
        }
        if (this.pendingEpg.size() > 0) {
            // Sorted with ListComparator(8) before entries 0 and 1 are read as the current and
            // next programme.
            Collections.sort(this.pendingEpg, new ListComparator(8));
        }
        // With no programmes, a single placeholder row carries the not-found text, so the list is
        // never empty.
        if (this.pendingEpg.size() == 0) {
            if (skipHeader.equals("no")) {
                this.channelNameText.setText(this.channelName.toUpperCase());
                this.programTitleText.setText(activityContext.getString(R.string.programs_not_found));
                this.programTimeText.setText("");
                this.descriptionText.setText(activityContext.getString(R.string.programs_not_found));
                this.epgDescText.setVisibility(View.GONE);
            }
            HashMap hashMap2 = new HashMap<>();
            hashMap2.put("title", activityContext.getString(R.string.programs_not_found));
            hashMap2.put("description", activityContext.getString(R.string.programs_not_found));
            hashMap2.put("start", activityContext.getString(R.string.no_data_available));
            hashMap2.put("end", "");
            this.pendingEpg.add(hashMap2);
        } else {
            String firstTitle = (String) ((HashMap) this.pendingEpg.get(0)).get("title");
            String nowTitle = (String) ((HashMap) this.pendingEpg.get(0)).get("title");
            String nowTime;
            // The 24-hour formatter runs when the c0_2.A test for ORT_TIME_FORMAT with "24" holds,
            // and the 12-hour one otherwise. The same test picks the format for the next entry.
            if (c0_2.A("ORT_TIME_FORMAT", "12", "24")) {
                nowTime = Methods.formatTime24(activityContext, (String) ((HashMap) this.pendingEpg.get(0)).get("start"), "yyyyMMddHHmmss") + " - "
                        + Methods.formatTime24(activityContext, (String) ((HashMap) this.pendingEpg.get(0)).get("end"), "yyyyMMddHHmmss");
            } else {
                nowTime = Methods.formatTime12((String) ((HashMap) this.pendingEpg.get(0)).get("start")) + " - "
                        + Methods.formatTime12((String) ((HashMap) this.pendingEpg.get(0)).get("end"));
            }
            this.epgDescText.setText((CharSequence) ((HashMap) this.pendingEpg.get(0)).get("description"));
            String nextTitle;
            String nextTime;
            // With only one programme, nextTitle and nextTime stay empty, so the orange part shows
            // just NEXT:.
            if (this.pendingEpg.size() > 1) {
                nextTitle = (String) ((HashMap) this.pendingEpg.get(1)).get("title");
                nextTime = c0_2.A("ORT_TIME_FORMAT", "12", "24")
                        ? Methods.formatTime24(activityContext, (String) ((HashMap) this.pendingEpg.get(1)).get("start"), "yyyyMMddHHmmss") + " - "
                        + Methods.formatTime24(activityContext, (String) ((HashMap) this.pendingEpg.get(1)).get("end"), "yyyyMMddHHmmss")
                        : Methods.formatTime12((String) ((HashMap) this.pendingEpg.get(1)).get("start")) + " - "
                        + Methods.formatTime12((String) ((HashMap) this.pendingEpg.get(1)).get("end"));
            } else {
                nextTitle = "";
                nextTime = "";
            }
            this.descriptionText.setText(Html.fromHtml(c0_2.p("<font color=\"#08BF61\"> <b>", nowTitle, " </b>", nowTime,
                    "</font>  <font color=\"#F6A607\"> NEXT: <b>").append(nextTitle).append("</b> ").append(nextTime)
                    .append("</font>").toString()));
            if (skipHeader.equals("no")) {
                this.channelNameText.setText(this.channelName.toUpperCase());
                this.programTitleText.setText(nowTitle);
                this.programTimeText.setText(nowTime);
            }
            this.epgDescText.setVisibility(View.VISIBLE);
        }
        // Each load replaces the adapter. The list is kept out of focus so the D-pad stays on the
        // channel list. Clicks go to EpgItemClickListener code 0, while server-fed guides use code
        // 1.
        EpgListAdapter adapter = this.epgAdapter = new EpgListAdapter(2, this, this.pendingEpg);
        this.epgListView.setAdapter(adapter);
        this.epgListView.setFocusable(false);
        this.epgListView.setOnItemClickListener(new EpgItemClickListener(this, 0));
        // After a category change, the code-4 task runs 12 s later and the channel list is not
        // refocused now.
        if (this.epgNeedsReload) {
            this.epgNeedsReload = false;
            ActivityRunnable epgTask = this.epgRunnable;
            if (epgTask != null) {
                this.epgHandler.removeCallbacks(epgTask);
                this.epgHandler.removeCallbacksAndMessages(null);
            }
            (this.epgHandler = new Handler(Looper.getMainLooper()))
                    .postDelayed(this.epgRunnable = new ActivityRunnable(this, 4), 12000);
        } else {
            focusChannelList();
        }
    }

    /**
     * Marks the controls as hidden and posts two tasks: one after 10 s and the controls task after
     * 5 s. Each call cancels the earlier pair and replaces both handler fields.
     */
    public final void showControlsTemporarily() {
        this.controlsVisible = false;
        ActivityRunnable hideTask = this.hideRunnable;
        if (hideTask != null) {
            this.hideHandler.removeCallbacks(hideTask);
        }
        (this.hideHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(this.hideRunnable = new ActivityRunnable(this, 3), 10000L);
        Runnable runnable = this.controlsRunnable;
        if (runnable != null) {
            this.controlsHandler.removeCallbacks(runnable);
            this.controlsHandler.removeCallbacksAndMessages(null);
        }
        (this.controlsHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(this.controlsRunnable = new ActivityRunnable(this, 1), 5000L);
    }

    /**
     * Puts focus back on the channel list at currentIndex and, when a guide adapter exists, has it
     * redraw its rows.
     */
    public final void focusChannelList() {
        this.channelList.clearFocus();
        this.channelList.requestFocus();
        this.channelList.setSelection(this.currentIndex);
        BaseAdapter baseAdapter = this.epgAdapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only for TV and FAV. epgNeedsReload is set even when the index cannot move. The index
     * moves and CategoryLoadTask runs only in viewMode "1" and before the last category, so with 5
     * categories, index 4 stays put.
     */
    public final void nextCategory() {
        if (c0_2.A("ORT_WHICH_CAT", "TV", "TV") || c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
            this.epgNeedsReload = true;
            if (this.viewMode.equals("1") && this.categoryIndex < this.categoryArray.length() - 1) {
                this.categoryIndex++;
                new CategoryLoadTask(this, null).execute(new Void[0]);
            }
        }
    }

    /**
     * Does nothing without an ExoPlayer; the key handlers pause LibVLC directly.
     */
    public final void pausePlayback() {
        ExoPlayerInstance player = this.exoPlayer;
        if (player != null) {
            player.setPlayWhenReady(false);
            this.exoPlayer.refreshState();
        }
    }

    /**
     * Switches to the guide layout: channel list 30 % of the width, video 45 % and info panel 25
     * %. On 1920×1080 with density 2, the video box is 864×483 at left 580 and the info panel is
     * 480 wide at left 1452. The guide list starts at 580 and the live label at 576. The sizing
     * runs only when the ORT_LIVE_TV_EPG_MODE test holds; focus returns to the channel list either
     * way.
     */
    public final void showEpgView() {
        Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - Calling playerEPGView");
        this.displayMode = "epg";
        this.channelList.setVisibility(View.VISIBLE);
        this.epgPanel.setVisibility(View.GONE);
        this.vodControls.setVisibility(View.GONE);
        this.isLoading = false;
        if (c0_2.A("ORT_LIVE_TV_EPG_MODE", "yes", "yes")) {
            this.channelList.setVisibility(View.VISIBLE);
            this.sidePanel.setVisibility(View.VISIBLE);
            this.controlsPanel.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.videoContainer.getLayoutParams();
            double width = this.screenWidth;
            double videoWidth = width * 0.45;
            layoutParams4.width = (int) videoWidth;
            layoutParams4.height = (int) (videoWidth * 0.56);
            layoutParams4.gravity = Gravity.LEFT;
            int margin = (int) (this.density * 2.0f);
            layoutParams4.setMargins((int) (width * 0.3) + margin, margin, 0, 0);
            this.videoContainer.setLayoutParams(layoutParams4);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) this.epgInfoPanel.getLayoutParams();
            double panelWidth = this.screenWidth;
            layoutParams5.width = (int) (0.25 * panelWidth);
            double panelVideoWidth = 0.45 * panelWidth;
            layoutParams5.height = (int) (0.56 * panelVideoWidth);
            float panelDensity = this.density;
            int panelMargin = (int) (panelDensity * 2.0f);
            layoutParams5.setMargins((int) (panelWidth * 0.3) + (int) panelVideoWidth + (int) (6.0f * panelDensity), panelMargin, panelMargin, 0);
            this.epgInfoPanel.setLayoutParams(layoutParams5);
            ViewGroup.MarginLayoutParams layoutParams6 = (LinearLayout.LayoutParams) this.epgListView.getLayoutParams();
            int listOffset = (int) (this.screenWidth * 0.3);
            int listMargin = (int) (this.density * 2.0f);
            layoutParams6.setMargins(listOffset + listMargin, listMargin, listMargin, 0);
            this.epgListView.setLayoutParams(layoutParams6);
            ViewGroup.MarginLayoutParams layoutParams7 = (LinearLayout.LayoutParams) this.liveLabel.getLayoutParams();
            layoutParams7.setMargins((int) (this.screenWidth * 0.3), 0, 0, 0);
            this.liveLabel.setLayoutParams(layoutParams7);
            // The LibVLC window is sized separately from the container, so it is resized to the
            // same box.
            if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                updateVlcWindow();
            }
        }
        focusChannelList();
    }

    /**
     * Mirror of nextCategory: TV and FAV only, and epgNeedsReload is set regardless. The index
     * steps down only in viewMode "1" while it is above 0.
     */
    public final void previousCategory() {
        if (c0_2.A("ORT_WHICH_CAT", "TV", "TV") || c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
            this.epgNeedsReload = true;
            if (this.viewMode.equals("1")) {
                int index = this.categoryIndex;
                if (index > 0) {
                    this.categoryIndex = index - 1;
                    new CategoryLoadTask(this, null).execute(new Void[0]);
                }
            }
        }
    }

    /**
     * Turns the plain-text server reply into guide rows. Each programme starts at "starttime=" and
     * has stoptime, title and description on the next three lines, each with its prefix stripped.
     * Only programmes whose stop is later than epgDate are kept, at most 16, because the count is
     * checked against 15 before each add. The first kept row fills the current title, description
     * and time; the second fills the next time and title.
     */
    public final void parseEpgResponse(String response) {
        Context activityContext = this.context;
        try {
            // Marking each "starttime=" with "epg--" and splitting there gives one element per
            // programme. Element 0 holds any text before the first programme, which is why the
            // loop starts at 1. For example,
            // "head\nstarttime=A\nstoptime=B\ntitle=T\ndescription=D" splits into "head\n" and the
            // block from A to D.
            String[] programmes = response.replaceAll("starttime=", "epg--starttime=").split("epg--");
            for (int i = 1; i < programmes.length; i++) {
                String[] fields = programmes[i].split("\\n");
                String start = Methods.normalizeTime(fields[0].replaceAll("starttime=", ""));
                String stop = Methods.normalizeTime(fields[1].replaceAll("stoptime=", ""));
                if (Methods.compareTimes(stop, this.epgDate).equals("larger")) {
                    int count = this.epgItemCount;
                    if (count > 15) {
                        break;
                    }
                    if (count == 0) {
                        this.lastProgramTitle = fields[2].replaceAll("title=", "");
                        this.epgDescText.setText(fields[3].replaceAll("description=", ""));
                        if (Aw.I().c("ORT_TIME_FORMAT", "12").equals("24")) {
                            this.epgTimeRange = Methods.formatTime24(activityContext, start, "yyyyMMddHHmmss") + " - "
                                    + Methods.formatTime24(activityContext, stop, "yyyyMMddHHmmss");
                        } else {
                            this.epgTimeRange = Methods.formatTime12(start) + " - " + Methods.formatTime12(stop);
                        }
                    }
                    if (this.epgItemCount == 1) {
                        if (Aw.I().c("ORT_TIME_FORMAT", "12").equals("24")) {
                            // This entry is formatted from the raw field text with the slash date
                            // pattern, unlike the first entry, which uses the normalized value.
                            this.epgNextTime = Methods.formatTime24(activityContext, fields[0].replaceAll("starttime=", ""), "yyyy/MM/dd HH:mm:ss") + " - "
                                    + Methods.formatTime24(activityContext, fields[1].replaceAll("stoptime=", ""), "yyyy/MM/dd HH:mm:ss");
                        } else {
                            this.epgNextTime = Methods.formatTime12(Methods.normalizeTime(fields[0].replaceAll("starttime=", ""))) + " - "
                                    + Methods.formatTime12(Methods.normalizeTime(fields[1].replaceAll("stoptime=", "")));
                        }
                        this.epgNextProgram = fields[2].replaceAll("title=", "");
                    }
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("title", fields[2].replaceAll("title=", ""));
                    hashMap.put("description", fields[3].replaceAll("description=", ""));
                    // Times stored in the rows use the 12-hour form whatever ORT_TIME_FORMAT
                    // holds.
                    hashMap.put("start", Methods.formatTime12(Methods.normalizeTime(fields[0].replaceAll("starttime=", ""))));
                    hashMap.put("end", Methods.formatTime12(Methods.normalizeTime(fields[1].replaceAll("stoptime=", ""))));
                    this.pendingEpg.add(hashMap);
                    this.epgItemCount++;
                }
            }
        } catch (Exception unused) {
        }
        // Any exception, such as a block with fewer than four lines, ends parsing with the rows
        // gathered so far. If there are none, a single placeholder row is added.
        if (this.epgItemCount == 0) {
            HashMap hashMap2 = new HashMap<>();
            hashMap2.put("title", activityContext.getString(R.string.programs_not_found));
            hashMap2.put("description", activityContext.getString(R.string.programs_not_found));
            hashMap2.put("start", activityContext.getString(R.string.no_data_available));
            hashMap2.put("end", "");
            this.pendingEpg.add(hashMap2);
        }
        // fetchEpgFromServer does not clear the text fields from an earlier fetch, so with no rows
        // this line can show old values until the not-found text below replaces them.
        this.descriptionText.setText(Html.fromHtml(this.epgTimeRange + "<font color=\"#08BF61\"> " + this.lastProgramTitle + "</font><br>" + this.epgNextTime
                + "<font color=\"#F6A607\"> " + this.epgNextProgram + "</font><br>"));
        this.channelNameText.setText(this.channelName);
        this.programTitleText.setText(this.lastProgramTitle);
        this.programTimeText.setText(this.epgTimeRange);
        ((l_2) ((l_2) com.bumptech.glide.b_2.d(activityContext).n(this.iconUrl).h()).g(R.drawable.api_dr_default_placeholder)).F(this.channelIcon);
        if (this.epgItemCount == 0) {
            this.channelNameText.setText(this.channelName);
            this.programTitleText.setText(activityContext.getString(R.string.programs_not_found));
            this.programTimeText.setText("");
            this.descriptionText.setText(activityContext.getString(R.string.programs_not_found));
            this.epgDescText.setVisibility(View.GONE);
        }
        EpgListAdapter adapter = this.epgAdapter = new EpgListAdapter(2, this, this.pendingEpg);
        this.epgListView.setAdapter(adapter);
        this.epgListView.setFocusable(false);
        this.epgListView.setOnItemClickListener(new EpgItemClickListener(this, 1));
        // The pending guide task is dropped first. With epgNeedsReload, a code-2 task is posted
        // for the current channel name after 10 s; otherwise focus returns to the channel list.
        ActivityRunnable epgTask = this.epgRunnable;
        if (epgTask != null) {
            this.epgHandler.removeCallbacks(epgTask);
            this.epgHandler.removeCallbacksAndMessages(null);
        }
        if (this.epgNeedsReload) {
            this.epgNeedsReload = false;
            this.epgChannel = this.channelName;
            ActivityRunnable epgTask2 = this.epgRunnable;
            if (epgTask2 != null) {
                this.epgHandler.removeCallbacks(epgTask2);
                this.epgHandler.removeCallbacksAndMessages(null);
            }
            (this.epgHandler = new Handler(Looper.getMainLooper()))
                    .postDelayed(this.epgRunnable = new ActivityRunnable(this, 2), 10000L);
        } else {
            focusChannelList();
        }
    }

    /**
     * Releases only the player that the ORT_WHICH_PLAYER checks select. The ExoPlayer field is
     * nulled and detached from playerView; the LibVLC player is released but the field keeps the
     * object.
     */
    public final void releasePlayers() {
        if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
            if (this.exoPlayer != null) {
                Log.d("XCIPTV_TAG", "ExoPlayer not null");
                this.exoPlayer.release();
                this.exoPlayer = null;
                this.playerView.setPlayer(null);
            }
        } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC")) {
            MediaPlayer player = this.vlcPlayer;
            if (player != null) {
                player.release();
            }
        }
    }

    /**
     * Removes the latest task from each of seven handler pairs. The announcement and refresh tasks
     * are removed in onStop, and the LibVLC subtitle handler is cleared in onDestroy.
     */
    public final void cancelAllCallbacks() {
        PlayerRunnable subtitleTask = this.subtitleRunnable;
        if (subtitleTask != null) {
            this.subtitleHandler.removeCallbacks(subtitleTask);
        }
        ActivityRunnable statusTask = this.statusRunnable;
        if (statusTask != null) {
            this.statusHandler.removeCallbacks(statusTask);
        }
        ActivityRunnable volumeTask = this.volumeRunnable;
        if (volumeTask != null) {
            this.volumeHandler.removeCallbacks(volumeTask);
        }
        Runnable runnable = this.controlsRunnable;
        if (runnable != null) {
            this.controlsHandler.removeCallbacks(runnable);
        }
        ActivityRunnable hideTask = this.hideRunnable;
        if (hideTask != null) {
            this.hideHandler.removeCallbacks(hideTask);
        }
        ActivityRunnable epgTask = this.epgRunnable;
        if (epgTask != null) {
            this.epgHandler.removeCallbacks(epgTask);
        }
        ActivityRunnable overlayTask = this.overlayRunnable;
        if (overlayTask != null) {
            this.overlayHandler.removeCallbacks(overlayTask);
        }
    }

    /**
     * Hides the notice and ends the waiting state in which the play/pause keys only dismiss it.
     */
    public final void hideNotice() {
        this.pendingResume = "no";
        this.noticeText.setVisibility(View.GONE);
    }

    /**
     * Two buttons share one dialog: Resume uses ResumeDialogClickListener code 0 and From Start
     * uses code 1. The chosen path lives in that listener.
     */
    public final void showResumeDialog() {
        PlayStreamEPGActivity activity = this.context;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.message_dialog_resume, null);
        AlertDialog create = new AlertDialog.Builder(activity).create();
        ((TextView) c0_2.g(create.getWindow(), new ColorDrawable(Color.parseColor("#4f000000")), create, inflate,
                R.id.message)).setText("Do you want to Resume Playback?");
        Button button = (Button) inflate.findViewById(R.id.primary_button);
        button.setText("Resume");
        button.setOnClickListener(new ResumeDialogClickListener(this, create, 0));
        Button button2 = (Button) inflate.findViewById(R.id.secondary_button);
        button2.setText("From Start");
        button2.setOnClickListener(new ResumeDialogClickListener(this, create, 1));
        create.show();
    }

    /**
     * Toggles between full screen and the guide layout. It first makes the container screen-sized,
     * then checks where the side panel is visible. At left 0 the panel slides out and viewMode
     * becomes "0"; otherwise it slides back, viewMode becomes "1", and showEpgView shrinks the
     * video again and resets displayMode to "epg".
     */
    public final void enterFullscreen() {
        this.displayMode = "full";
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.screenWidth, this.screenHeight);
        this.videoContainer.setLayoutParams(params);
        if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
            MediaPlayer player = this.vlcPlayer;
            if (player != null) {
                player.getVLCVout().setWindowSize(this.screenWidth, this.screenHeight);
                applyZoomMode(true);
            }
        }
        // layoutControls also runs on the way back to the guide; showEpgView then hides the
        // overlay again and clears isLoading.
        layoutControls();
        Rect rect = new Rect();
        focusChannelList();
        this.sidePanel.getLocalVisibleRect(rect);
        Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - " + rect.left);
        // A visible side panel starts at the left edge: slide it out, otherwise bring it back
        if (rect.left == 0) {
            this.viewMode = "0";
            // The slide-out distance is 40 % of the width, so −768 px on a 1920-px screen, over
            // 600 ms; the return takes 100 ms.
            this.sidePanel.animate().translationX(-(int) (this.screenWidth * 0.4)).alpha(0.0f).setDuration(600L)
                    .setListener(new PanelAnimationListener(this, 0));
            this.controlsPanel.setVisibility(View.GONE);
        } else {
            this.viewMode = "1";
            this.sidePanel.animate().translationX(0.0f).alpha(1.0f).setDuration(100L)
                    .setListener(new PanelAnimationListener(this, 1));
            showEpgView();
        }
    }

    /**
     * Moves one channel down the list, only in full screen and not past the last row. The URL is
     * the decrypted ORT_PROFILE_SERVER value plus /live/, the two values from c0_2.k, the stream
     * id and the streamFormat preference, such as .../live/user/password/501.ts; a non-empty
     * direct_source replaces it. After playback starts, the overlay and names are refreshed and
     * the guide is reloaded.
     */
    public final void nextChannel() {
        String username = c0_2.k("ORT_PROFILE_USERNAME", "");
        String password = c0_2.k("ORT_PROFILE_PASSWORD", "");
        if (this.currentIndex < this.channelArray.length() - 1 && this.viewMode.equals("0")) {
            // The index advances before the lookups, so a JSONException leaves it on the new row
            // while the old stream keeps playing.
            int index = ++this.currentIndex;
            try {
                this.channelName = this.channelArray.getJSONObject(index).getString("name");
                this.iconUrl = this.channelArray.getJSONObject(this.currentIndex).getString("stream_icon");
                this.streamId = this.channelArray.getJSONObject(this.currentIndex).getString("stream_id");
                this.channelArray.getJSONObject(this.currentIndex).getString("epg_channel_id");
                if (this.channelArray.getJSONObject(this.currentIndex).getString("direct_source").equals("")) {
                    currentStreamUrl = Encrypt.decrypt(Aw.I().c("ORT_PROFILE_SERVER", "")) + "/live/" + username + "/" + password + "/"
                            + this.streamId + "." + this.prefs.getString("streamFormat", null);
                } else {
                    currentStreamUrl = this.channelArray.getJSONObject(this.currentIndex).getString("direct_source");
                }
                if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    playWithExo(currentStreamUrl);
                } else if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                    playWithVlc(currentStreamUrl);
                }
                layoutControls();
                this.channelNameText.setText(this.channelName);
                this.titleText.setText(this.channelName);
                this.currentCategory = this.categoryNames[this.categoryIndex];
            } catch (JSONException e) {
                Log.d("XCIPTV_TAG", "JSON Error ----");
            }
            // When either of the first two ORT_WHICH_PANEL tests holds, the guide comes from the
            // local database, but only while Aw.I().b("ORT_PROCESS_STATUS") returns 0. Otherwise
            // the third test selects a server fetch by channel name.
            if (!c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "xtreamcodes")
                    && !c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "otr")) {
                if (c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "ezserver")) {
                    this.epgChannel = this.channelName;
                    fetchEpgFromServer();
                }
            } else if (Aw.I().b("ORT_PROCESS_STATUS") == 0) {
                loadEpgForChannel(this.database.getEpgChannelId(this.streamId), "no");
            }
        }
    }

    /**
     * Only logs. The guide views stay as they were, and pendingEpg stays the empty list that
     * fetchEpgFromServer created.
     */
    @Override
    public final void onJsonError(int code, String message, String tag) {
        Log.d("XCIPTV_TAG", "PlayStreamEPGActivity -- onFailureJson Error");
    }

    /**
     * Same steps as nextChannel, one row up, stopping at index 0.
     */
    public final void previousChannel() {
        String username = c0_2.k("ORT_PROFILE_USERNAME", "");
        String password = c0_2.k("ORT_PROFILE_PASSWORD", "");
        if (this.currentIndex > 0 && this.viewMode.equals("0")) {
            int index = --this.currentIndex;
            try {
                this.channelName = this.channelArray.getJSONObject(index).getString("name");
                this.iconUrl = this.channelArray.getJSONObject(this.currentIndex).getString("stream_icon");
                this.streamId = this.channelArray.getJSONObject(this.currentIndex).getString("stream_id");
                this.channelArray.getJSONObject(this.currentIndex).getString("epg_channel_id");
                if (this.channelArray.getJSONObject(this.currentIndex).getString("direct_source").equals("")) {
                    currentStreamUrl = Encrypt.decrypt(Aw.I().c("ORT_PROFILE_SERVER", "")) + "/live/" + username + "/" + password + "/"
                            + this.streamId + "." + this.prefs.getString("streamFormat", null);
                } else {
                    currentStreamUrl = this.channelArray.getJSONObject(this.currentIndex).getString("direct_source");
                }
                if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("EXO")) {
                    playWithExo(currentStreamUrl);
                } else if (Aw.I().c("ORT_WHICH_PLAYER", "EXO").equals("VLC")) {
                    playWithVlc(currentStreamUrl);
                }
                layoutControls();
                this.channelNameText.setText(this.channelName);
                this.titleText.setText(this.channelName);
                this.currentCategory = this.categoryNames[this.categoryIndex];
            } catch (JSONException e) {
                Log.d("XCIPTV_TAG", "JSON Error ----");
            }
            if (!c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "xtreamcodes")
                    && !c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "otr")) {
                if (c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "ezserver")) {
                    this.epgChannel = this.channelName;
                    fetchEpgFromServer();
                }
            } else if (Aw.I().b("ORT_PROCESS_STATUS") == 0) {
                loadEpgForChannel(this.database.getEpgChannelId(this.streamId), "no");
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent ev) {
        int action = ev.getAction();
        // Long presses on the centre key are swallowed
        if (ev.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER || action != KeyEvent.ACTION_DOWN || !ev.isLongPress()) {
            return super.dispatchKeyEvent(ev);
        }
        // Returning false without calling super means no view or key callback sees the long centre
        // press.
        return false;
    }

    @Override
    public final void onJsonSuccess(String response, String tag) {
        // Only replies tagged getEPGEZS are handled. A parser failure is logged and the guide
        // stays as it was.
        if ("getEPGEZS".equals(tag)) {
            try {
                parseEpgResponse(response);
            } catch (Exception unused) {
                Log.d("XCIPTV_TAG", "PlayStreamEPGActivity -- getEPGEZS");
            }
        }
    }

    /**
     * Builds the screen from the layout and reads the intent extras name, streamurl, stream_id and
     * position. It then applies the category's setup, player settings, listeners and user agent
     * before starting playback and the refresh timer. getIntent().getExtras() must be non-null and
     * position must be a numeric string, because it is parsed for every category.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        // Forcing font scale to 1 and setting scaledDensity equal to density keeps text sizes
        // independent of the system font setting.
        configuration.fontScale = 1.0f;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int sdk = Build.VERSION.SDK_INT;
        // Before Android R the second call overwrites the first, so both paths end with the real
        // size, including the system bar areas.
        if (sdk >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(displayMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_stream_epg);
        // The screen turns to landscape and then stays there. onDestroy hands it back to the
        // sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        PlayStreamEPGActivity playStreamEPGActivity = this.context;
        // Short-edge cutout mode is applied from Android P onward when the cutout preference is
        // "on" or not stored.
        if ((this.prefs = playStreamEPGActivity.getSharedPreferences("pe.hf.lnmott", 0)).contains("cutout")) {
            if (this.prefs.getString("cutout", null).equals("on") && sdk >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                CutoutHelper.applyShortEdges(attributes);
                getWindow().setAttributes(attributes);
            }
        } else if (sdk >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            CutoutHelper.applyShortEdges(attributes);
            getWindow().setAttributes(attributes);
        }
        this.prefsEditor = (this.prefs = playStreamEPGActivity.getSharedPreferences("pe.hf.lnmott", 0)).edit();
        ProfileDatabase profileDatabase = new ProfileDatabase(this, 0);
        this.database = new AppDatabase(this);
        this.seriesManager = new SeriesDatabase(this, 0);
        this.recorder = new RecordingsDatabase(playStreamEPGActivity, 3);
        // Loads the profile named by ORT_PROFILE, with a literal fallback name. Its encrypted
        // server URL and credentials feed the URL builders.
        this.serverConfig = Helpers.loadProfile("ORT_PROFILE", "Default (XC)", profileDatabase);
        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        if (sdk >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(displayMetrics1);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics1);
        }
        this.screenHeight = displayMetrics1.heightPixels;
        this.screenWidth = displayMetrics1.widthPixels;
        this.density = getResources().getDisplayMetrics().density;
        this.currentIndex = 0;
        this.announceInterval = "1";
        this.gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 2));
        this.channelNameText = findViewById(R.id.channelNameText);
        this.programTitleText = findViewById(R.id.programTitleText);
        this.programTimeText = findViewById(R.id.programRemainingText);
        this.liveLabel = findViewById(R.id.live_label);
        this.liveLabel.setVisibility(View.GONE);
        this.categoryTitle = findViewById(R.id.categoryTitle);
        this.categoryTitle.setText(Aw.I().c("ORT_CAT_NAME", "").toUpperCase());
        this.noticeText = findViewById(R.id.noticeText);
        this.noticeText.setVisibility(View.GONE);
        this.logoView = findViewById(R.id.logoIcon);
        this.logoView.setVisibility(View.GONE);
        this.loadingBar = findViewById(R.id.progressBar);
        this.loadingBar.setVisibility(View.INVISIBLE);
        this.leftVolumeSeek = findViewById(R.id.volumeSeekLeft);
        this.leftVolumeSeek.setMax(100);
        this.rightVolumeSeek = findViewById(R.id.volumeSeekRight);
        this.rightVolumeSeek.setMax(100);
        this.videoContainer = findViewById(R.id.videoContainer);
        this.epgInfoPanel = findViewById(R.id.epgInfoPanel);
        this.controlsPanel = findViewById(R.id.controlsPanel);
        this.controlsPanel.setVisibility(View.GONE);
        this.sidePanel = findViewById(R.id.sidePanel);
        this.aspectContainer = findViewById(R.id.aspectContainer);
        this.aspectContainer.setOnTouchListener(this.touchListener);
        this.announcementBar = findViewById(R.id.announcementBar);
        this.volumeLeftBar = findViewById(R.id.volumeLeftBar);
        this.volumeLeftBar.setVisibility(View.GONE);
        this.volumeBar = findViewById(R.id.volumeRightBar);
        this.volumeBar.setVisibility(View.GONE);
        this.vodControls = findViewById(R.id.vodControls);
        this.vodControls.setVisibility(View.GONE);
        this.announcementText = findViewById(R.id.announcementText);
        this.announcementText.setSelected(true);
        this.channelList = findViewById(R.id.channelList);
        this.epgListView = findViewById(R.id.epgListView);
        // These three buttons are made non-focusable so D-pad navigation skips them.
        View focusButton = findViewById(R.id.focus_button);
        this.playPauseButton = findViewById(R.id.playPauseButton);
        this.prevButton = findViewById(R.id.prevButton);
        this.nextButton = findViewById(R.id.nextButton);
        this.categoryButton = findViewById(R.id.categoryButton);
        this.rewindButton = findViewById(R.id.rewindButton);
        this.ccButton = findViewById(R.id.ccButton);
        this.ccButton.setVisibility(View.GONE);
        this.navigationPanel = findViewById(R.id.navigationPanel);
        this.navigationPanel.setVisibility(View.GONE);
        this.zoomButton = findViewById(R.id.zoomButton);
        this.ratioButton = findViewById(R.id.ratioButton);
        this.recordButton = findViewById(R.id.recordButton);
        this.recordButton.setVisibility(View.GONE);
        findViewById(R.id.reccIcon).setVisibility(View.GONE);
        View seekBackButton = findViewById(R.id.seekBackButton);
        View seekForwardButton = findViewById(R.id.seekForwardButton);
        View backButton = findViewById(R.id.backButton);
        View nextEpisodeButton = findViewById(R.id.nextEpisodeButton);
        focusButton.setFocusable(false);
        backButton.setFocusable(false);
        nextEpisodeButton.setFocusable(false);
        this.fullscreenButton = findViewById(R.id.fullscreenButton);
        this.fullscreenButton.setVisibility(View.GONE);
        View resumeButton = findViewById(R.id.resume_button);
        this.retryButton = findViewById(R.id.retryButton);
        this.loadingOverlay = findViewById(R.id.loadingOverlay);
        this.loadingOverlay.setVisibility(View.GONE);
        this.channelIcon = findViewById(R.id.channelIcon);
        findViewById(R.id.programEndText).setVisibility(View.GONE);
        this.rewindIcon = findViewById(R.id.iconRewind);
        this.forwardIcon = findViewById(R.id.iconForward);
        this.rewindIcon.setVisibility(View.GONE);
        this.forwardIcon.setVisibility(View.GONE);
        // categoryFilter is "default" when Methods.useDefaultCategory is true, and copies
        // ChannelListActivity.sortOrder otherwise.
        if (Methods.useDefaultCategory(playStreamEPGActivity)) {
            this.categoryFilter = "default";
        } else {
            this.categoryFilter = ChannelListActivity.sortOrder;
        }
        resumeButton.setOnClickListener(new ActivityClickListener(this, 9));
        this.retryButton.setOnClickListener(new ActivityClickListener(this, 10));
        this.vlcSurface = findViewById(R.id.vlcSurface);
        seekBackButton.setOnClickListener(new ActivityClickListener(this, 11));
        seekForwardButton.setOnClickListener(new ActivityClickListener(this, 12));
        focusButton.setOnFocusChangeListener(new ActivityFocusListener(this, 11));
        this.epgPanel = findViewById(R.id.epgPanel);
        this.bufferText = findViewById(R.id.bufferText);
        this.progressText = findViewById(R.id.progressText);
        this.titleText = findViewById(R.id.titleText);
        this.descriptionText = findViewById(R.id.descriptionText);
        this.epgDescText = findViewById(R.id.epgDescText);
        this.progressBar = findViewById(R.id.seekBar);
        this.playPauseButton.setBackgroundResource(R.drawable.play);
        this.epgPanel.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.sidePanel.getLayoutParams();
        layoutParams3.width = (int) (this.screenWidth * 0.3);
        layoutParams3.height = this.screenHeight;
        this.sidePanel.setLayoutParams(layoutParams3);
        Bundle extras = getIntent().getExtras();
        this.channelName = extras.getString("name");
        currentStreamUrl = extras.getString("streamurl");
        this.streamId = extras.getString("stream_id");
        // The guide layout is set up first; the category branches below may switch to full screen.
        showEpgView();
        if (this.prefs.contains("whichPanel")) {
            Aw.I().g("ORT_WHICH_PANEL", this.prefs.getString("whichPanel", null));
        }
        // SERIES and VOD go full screen with player controls, hide the side panel, and take the
        // player type from whichplayer_series or whichplayer_vod: "EXO" gives EXO and anything
        // else gives VLC. TV, FAV, RADIO and CATCHUP load channels and categories and then choose
        // a layout.
        String category = Aw.I().c("ORT_WHICH_CAT", "TV");
        switch (category) {
            case "SERIES":
                this.viewMode = "0";
                enterFullscreen();
                this.titleText.setText(this.channelName);
                this.programDesc = extras.getString("program_desc");
                this.sidePanel.setVisibility(View.GONE);
                this.epgDescText.setVisibility(View.GONE);
                this.recordButton.setVisibility(View.GONE);
                nextEpisodeButton.setVisibility(View.VISIBLE);
                // episodeIndex is set from position so that playNextEpisode continues from this
                // episode.
                SeriesActivity.episodeIndex = Integer.parseInt(extras.getString("position"));
                this.progressBar.setFocusable(true);
                if (this.prefs.contains("whichplayer_series")) {
                    if (this.prefs.getString("whichplayer_series", null).equals("EXO")) {
                        Aw.I().g("ORT_WHICH_PLAYER", "EXO");
                    } else {
                        Aw.I().g("ORT_WHICH_PLAYER", "VLC");
                    }
                }
                showPlayerControls();
                String seriesPoster = extras.getString("movie_poster_from_list");
                ((l_2) ((l_2) com.bumptech.glide.b_2.d(playStreamEPGActivity).n(seriesPoster).h()).g(R.drawable.php_dr_default_placeholder)).F(this.channelIcon);
                break;
            case "TV":
            case "FAV":
            case "RADIO":
            case "CATCHUP":
                this.currentIndex = Integer.parseInt(extras.getString("position"));
                this.progressBar.setFocusable(false);
                if (this.prefs.contains("whichplayer_tv")) {
                    if (this.prefs.getString("whichplayer_tv", null).equals("EXO")) {
                        Aw.I().g("ORT_WHICH_PLAYER", "EXO");
                    } else {
                        Aw.I().g("ORT_WHICH_PLAYER", "VLC");
                    }
                }
                ArrayList channels = ChannelStore.getChannels(playStreamEPGActivity, false, "all", "default", Aw.I().c("ORT_CAT_NAME", ""));
                this.channelArray = new JSONArray(channels);
                ArrayList categories = ChannelStore.getCategories(playStreamEPGActivity);
                this.categoryIds = new String[(this.categoryArray = new JSONArray(categories)).length()];
                this.categoryNames = new String[this.categoryArray.length()];
                for (int i2 = 0; i2 < this.categoryArray.length(); i2++) {
                    try {
                        JSONObject jSONObject = this.categoryArray.getJSONObject(i2);
                        this.categoryNames[i2] = jSONObject.getString("category_name");
                        this.categoryIds[i2] = jSONObject.getString("category_id");
                    } catch (JSONException ignored) {
                    }
                }
                // "recent search" in any case selects index 1. Any other name must equal a
                // category name exactly, because indexOf returns −1 for a miss and the next line
                // indexes categoryNames with that value.
                if (Aw.I().c("ORT_CAT_NAME", "").toLowerCase().equals("recent search")) {
                    this.categoryIndex = 1;
                    this.recentList = Methods.getRecentSearches(playStreamEPGActivity);
                } else {
                    this.categoryIndex = Arrays.asList(this.categoryNames).indexOf(Aw.I().c("ORT_CAT_NAME", ""));
                }
                this.currentCategory = this.categoryNames[this.categoryIndex];
                // With guide mode on, the activity starts in the guide unless the
                // ORT_isLoadLastLiveTVChannel check returns true. That flag is then set back with
                // false, so the full-screen start happens once.
                if (c0_2.A("ORT_LIVE_TV_EPG_MODE", "yes", "yes")) {
                    this.viewMode = "1";
                    if (Aw.I().a("ORT_isLoadLastLiveTVChannel", false)) {
                        Aw.I().e("ORT_isLoadLastLiveTVChannel", false);
                        this.viewMode = "0";
                        enterFullscreen();
                    }
                } else {
                    this.viewMode = "0";
                    enterFullscreen();
                }
                // Player controls show only when livetv_mediacontrol is stored and is not "off".
                if (this.prefs.contains("livetv_mediacontrol")) {
                    if (this.prefs.getString("livetv_mediacontrol", null).equals("off")) {
                        hidePlayerControls();
                    } else {
                        showPlayerControls();
                    }
                } else {
                    hidePlayerControls();
                }
                new CategoryLoadTask(this, null).execute(new Void[0]);
                break;
            case "VOD":
                this.viewMode = "0";
                enterFullscreen();
                this.titleText.setText(this.channelName);
                this.programDesc = extras.getString("program_desc");
                this.sidePanel.setVisibility(View.GONE);
                this.epgDescText.setVisibility(View.GONE);
                this.recordButton.setVisibility(View.GONE);
                this.isTrailer = extras.getString("isTrailer");
                this.progressBar.setFocusable(true);
                if (this.prefs.contains("whichplayer_vod")) {
                    if (this.prefs.getString("whichplayer_vod", null).equals("EXO")) {
                        Aw.I().g("ORT_WHICH_PLAYER", "EXO");
                    } else {
                        Aw.I().g("ORT_WHICH_PLAYER", "VLC");
                    }
                }
                showPlayerControls();
                String moviePoster = extras.getString("movie_poster_from_list");
                ((l_2) ((l_2) com.bumptech.glide.b_2.d(playStreamEPGActivity).n(moviePoster).h()).g(R.drawable.php_dr_default_placeholder)).F(this.channelIcon);
                break;
            default:
                break;
        }
        this.titleText.setText(this.channelName);
        // position is parsed again for every category, overwriting the TV branch's value with the
        // same number.
        this.currentIndex = Integer.parseInt(extras.getString("position"));
        this.playerView = findViewById(R.id.playerView);
        this.bufferLayout = findViewById(R.id.bufferLayout);
        this.bufferLayout.setVisibility(View.GONE);
        String playerType = Aw.I().c("ORT_WHICH_PLAYER", "EXO");
        if (!playerType.equals("EXO")) {
            if (playerType.equals("VLC")) {
                // LibVLC defaults to zoom mode 4, which applyZoomMode treats as fill.
                if (this.prefs.contains("video_resize_vlc")) {
                    this.resizeMode = Integer.parseInt(this.prefs.getString("video_resize_vlc", null));
                } else {
                    this.resizeMode = 4;
                }
                if (this.prefs.contains("plyer_vlc_buffer") && this.prefs.getString("plyer_vlc_buffer", null) != null) {
                    StringBuilder builder = new StringBuilder("--live-caching=");
                    this.vlcLiveCaching = c0_2.i(this.prefs, "plyer_vlc_buffer", null, builder);
                    this.vlcFileCaching = "--file-caching=" + this.vlcFileCaching + this.vlcLiveCaching;
                    this.vlcNetworkCaching = "--network-caching=" + this.vlcNetworkCaching + this.vlcLiveCaching;
                }
                // recordButton visibility follows hide_recording only when that key is stored.
                if (this.prefs.contains("hide_recording")) {
                    if (this.prefs.getString("hide_recording", null).equals("yes")) {
                        this.recordButton.setVisibility(View.GONE);
                    } else {
                        this.recordButton.setVisibility(View.VISIBLE);
                    }
                }
                // LibVLC draws to vlcSurface, so the ExoPlayer view is hidden.
                this.playerView.setVisibility(View.GONE);
            }
        } else {
            this.rewindButton.setVisibility(View.VISIBLE);
            this.navigationPanel.setVisibility(View.VISIBLE);
            this.ratioButton.setVisibility(View.VISIBLE);
            this.zoomButton.setVisibility(View.VISIBLE);
            // The built-in ExoPlayer controller is turned off because this activity lays out its
            // own buttons.
            this.playerView.setUseController(false);
            if (this.prefs.contains("video_resize_exo")) {
                this.resizeMode = Integer.parseInt(this.prefs.getString("video_resize_exo", null));
            } else {
                this.resizeMode = 3;
            }
            // A stored 0 drops buffering to 1 and 2 ms with zero start thresholds. Any other value
            // v gives v and v + 2, with 2500 and 5000, so 30000 gives 30000 and 30002. These
            // values then pass through the checks in playWithExo.
            if (this.prefs.contains("plyer_exo_buffer") && this.prefs.getString("plyer_exo_buffer", null) != null) {
                int bufferValue = Integer.parseInt(this.prefs.getString("plyer_exo_buffer", null));
                this.maxBufferMs = bufferValue;
                if (bufferValue == 0) {
                    this.minBufferMs = 1;
                    this.maxBufferMs = 2;
                    this.bufferForPlaybackMs = 0;
                    this.bufferForPlaybackAfterRebufferMs = 0;
                } else {
                    this.minBufferMs = bufferValue;
                    this.maxBufferMs = bufferValue + 2;
                    this.bufferForPlaybackMs = 2500;
                    this.bufferForPlaybackAfterRebufferMs = 5000;
                }
            }
        }
        this.announcementBar.setAlpha(0.0f);
        // Each listener object gets the activity and an integer code. Click codes 0 to 14 and
        // focus codes 0 to 11 are spread across the buttons, so changing a code changes which
        // handler a button reaches.
        backButton.setOnClickListener(new ActivityClickListener(this, 13));
        nextEpisodeButton.setOnClickListener(new ActivityClickListener(this, 14));
        this.rewindButton.setOnClickListener(new ActivityClickListener(this, 0));
        this.ccButton.setOnClickListener(new ActivityClickListener(this, 1));
        this.ratioButton.setOnClickListener(new ActivityClickListener(this, 2));
        this.zoomButton.setOnClickListener(new ActivityClickListener(this, 3));
        this.categoryButton.setOnClickListener(new ActivityClickListener(this, 4));
        this.prevButton.setOnClickListener(new ActivityClickListener(this, 5));
        this.nextButton.setOnClickListener(new ActivityClickListener(this, 6));
        this.playPauseButton.setOnClickListener(new ActivityClickListener(this, 7));
        this.fullscreenButton.setOnClickListener(new ButtonClickHandler(this, 21));
        this.recordButton.setOnClickListener(new ActivityClickListener(this, 8));
        this.rewindButton.setOnFocusChangeListener(new ActivityFocusListener(this, 0));
        this.ccButton.setOnFocusChangeListener(new ActivityFocusListener(this, 1));
        this.ratioButton.setOnFocusChangeListener(new ActivityFocusListener(this, 2));
        this.zoomButton.setOnFocusChangeListener(new ActivityFocusListener(this, 3));
        this.categoryButton.setOnFocusChangeListener(new ActivityFocusListener(this, 4));
        this.prevButton.setOnFocusChangeListener(new ActivityFocusListener(this, 5));
        this.nextButton.setOnFocusChangeListener(new ActivityFocusListener(this, 6));
        this.playPauseButton.setOnFocusChangeListener(new ActivityFocusListener(this, 7));
        this.fullscreenButton.setOnFocusChangeListener(new ActivityFocusListener(this, 8));
        this.recordButton.setOnFocusChangeListener(new ActivityFocusListener(this, 9));
        this.progressBar.setOnFocusChangeListener(new ActivityFocusListener(this, 10));
        this.progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        this.leftVolumeSeek.setFocusable(true);
        this.leftVolumeSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        this.rightVolumeSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        // "http" selects the system http.agent property; any other stored text is used as the
        // agent itself. With no key, the agent stays "".
        if (this.prefs.contains("agent")) {
            if (this.prefs.getString("agent", null).equals("http")) {
                this.userAgent = System.getProperty("http.agent");
            } else {
                this.userAgent = this.prefs.getString("agent", null);
            }
        }
        // Rebuilt on each create, with the previous static factory passed back in.
        dataSourceFactory = PlayerFactories.buildDataSourceFactory(playStreamEPGActivity, dataSourceFactory, this.userAgent);
        TrackParametersBuilder parametersBuilder = new TrackParametersBuilder();
        this.trackParameters = new TrackParameters(parametersBuilder);
        // Playback starts only for "EXO" or "VLC"; any other value starts nothing.
        String startPlayer = Aw.I().c("ORT_WHICH_PLAYER", "EXO");
        if (!startPlayer.equals("EXO")) {
            if (startPlayer.equals("VLC")) {
                playWithVlc(currentStreamUrl);
            }
        } else {
            playWithExo(currentStreamUrl);
        }
        // The refresh task posts after announceInterval minutes. The value is "1" here, so the
        // delay is 60 000 ms; onStop removes the task.
        Handler handler = this.refreshHandler;
        if (handler != null) {
            handler.removeCallbacks(this.refreshRunnable);
        }
        (this.refreshHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(this.refreshRunnable = new ActivityRunnable(this, 5), Integer.parseInt(this.announceInterval) * 60000);
    }

    /**
     * Releases the players and cancels timers. For TV it also saves the last profile and channel
     * name.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Aw.I().e("ORT_isPlayStreamEPGActivityVisible", false);
        Aw.I().e("ORT_isUpdateUserInfoRequired", true);
        Aw.I().g("ORT_USER_ONLINE_STATUS", "no");
        Log.v("XCIPTV_TAG", "onDestroy()...");
        releasePlayers();
        cancelAllCallbacks();
        MediaPlayer player = this.vlcPlayer;
        if (player != null) {
            player.release();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (Aw.I().c("ORT_WHICH_CAT", "TV").equals("TV")) {
            CategoriesActivity.reloadNeeded = true;
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("last_profile", Aw.I().c("ORT_PROFILE", "Default (XC)"));
            editor.putString("last_channel_name", this.channelName);
            editor.apply();
            editor.commit();
        }
        // Clears both LibVLC subtitle tasks that startPlayback may have posted on this handler.
        Handler handler = this.vlcSubtitleHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles remote keys on release. The nested checks send BACK to the last block, PLAY_PAUSE
     * and STOP to two near-identical toggles, REWIND and FAST_FORWARD to 15-second seeks, and the
     * arrow and centre keys to the switch. Other keys fall through to super; every handled key
     * returns true.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        Log.i("XCIPTV_TAG", "Keycode: " + keyCode);
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (keyCode != KeyEvent.KEYCODE_MEDIA_STOP) {
                    if (keyCode != KeyEvent.KEYCODE_MEDIA_REWIND) {
                        if (keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                            switch (keyCode) {
                                // In TV and FAV, up moves to the previous channel. In VOD and
                                // SERIES it raises the volume on the right bar. ExoPlayer steps by
                                // 0.1 while below 1.0, so 0.5 becomes 0.6 and is saved as "60"
                                // under last_volume. LibVLC steps by 10 while below 100, is saved
                                // under last_volume_vlc, and is skipped on TV devices.
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    if (!c0_2.A("ORT_WHICH_CAT", "TV", "TV") && !c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
                                        if (c0_2.A("ORT_WHICH_CAT", "TV", "VOD") || c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                                            if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
                                                if (!this.isLoading && !this.isSwitching) {
                                                    ExoPlayerInstance player = this.exoPlayer;
                                                    player.verifyThread();
                                                    this.currentVolume = player.volume;
                                                    this.rightVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                    this.volumeBar.setVisibility(View.VISIBLE);
                                                    if (this.currentVolume < 1.0f) {
                                                        // Each step restarts the 4-second timer that hides
                                                        // the volume bar.
                                                        scheduleVolumeHide();
                                                        this.currentVolume += 0.1f;
                                                        this.exoPlayer.setVolume(this.currentVolume);
                                                        this.rightVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                        this.prefsEditor.putString("last_volume", String.valueOf((int) (this.currentVolume * 100.0f)));
                                                        this.prefsEditor.commit();
                                                    }
                                                }
                                            } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC") && !Methods.isTvDevice() && !this.isLoading
                                                    && !this.isSwitching) {
                                                this.currentVolume = this.vlcPlayer.getVolume();
                                                this.rightVolumeSeek.setProgress((int) this.currentVolume);
                                                this.volumeBar.setVisibility(View.VISIBLE);
                                                if (this.currentVolume < 100.0f) {
                                                    scheduleVolumeHide();
                                                    this.currentVolume += 10.0f;
                                                    this.vlcPlayer.setVolume((int) this.currentVolume);
                                                    this.rightVolumeSeek.setProgress((int) this.currentVolume);
                                                    this.prefsEditor.putString("last_volume_vlc", String.valueOf((int) this.currentVolume));
                                                    this.prefsEditor.commit();
                                                }
                                            }
                                        }
                                    } else {
                                        previousChannel();
                                    }
                                    return true;
                                // Mirror of up: next channel in TV and FAV, and a volume step down
                                // while above 0 in VOD and SERIES.
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    if (!c0_2.A("ORT_WHICH_CAT", "TV", "TV") && !c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
                                        if (c0_2.A("ORT_WHICH_CAT", "TV", "VOD") || c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                                            if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
                                                if (!this.isLoading && !this.isSwitching) {
                                                    ExoPlayerInstance player = this.exoPlayer;
                                                    player.verifyThread();
                                                    this.currentVolume = player.volume;
                                                    this.rightVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                    this.volumeBar.setVisibility(View.VISIBLE);
                                                    if (this.currentVolume > 0.0f) {
                                                        scheduleVolumeHide();
                                                        this.currentVolume -= 0.1f;
                                                        this.exoPlayer.setVolume(this.currentVolume);
                                                        this.rightVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                        this.prefsEditor.putString("last_volume", String.valueOf((int) (this.currentVolume * 100.0f)));
                                                        this.prefsEditor.commit();
                                                    }
                                                }
                                            } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC") && !Methods.isTvDevice() && !this.isLoading
                                                    && !this.isSwitching) {
                                                this.currentVolume = this.vlcPlayer.getVolume();
                                                this.rightVolumeSeek.setProgress((int) this.currentVolume);
                                                this.volumeBar.setVisibility(View.VISIBLE);
                                                if (this.currentVolume > 0.0f) {
                                                    scheduleVolumeHide();
                                                    this.currentVolume -= 10.0f;
                                                    this.vlcPlayer.setVolume((int) this.currentVolume);
                                                    this.rightVolumeSeek.setProgress((int) this.currentVolume);
                                                    this.prefsEditor.putString("last_volume_vlc", String.valueOf((int) this.currentVolume));
                                                    this.prefsEditor.commit();
                                                }
                                            }
                                        }
                                    } else {
                                        nextChannel();
                                    }
                                    return true;
                                // In the guide view, left pages to the previous category. In full
                                // screen with the overlay hidden, TV and FAV lower the volume on
                                // the left bar. VOD and SERIES jump back 10 s, show the rewind
                                // icon and post a code-1 PlayerRunnable after 2 s. RADIO and
                                // CATCHUP enter the volume branch but fail its category test, so
                                // nothing happens.
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - KEYCODE_DPAD_LEFT");
                                    if (this.viewMode.equals("1")) {
                                        previousCategory();
                                    } else if (!this.epgPanel.isShown()) {
                                        if (!c0_2.A("ORT_WHICH_CAT", "TV", "VOD") && !c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                                            if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
                                                if (!this.isLoading && !this.isSwitching && (c0_2.A("ORT_WHICH_CAT", "TV", "TV")
                                                        || c0_2.A("ORT_WHICH_CAT", "TV", "FAV"))) {
                                                    ExoPlayerInstance player = this.exoPlayer;
                                                    player.verifyThread();
                                                    this.currentVolume = player.volume;
                                                    this.leftVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                    this.volumeLeftBar.setVisibility(View.VISIBLE);
                                                    if (this.currentVolume > 0.0f) {
                                                        scheduleVolumeHide();
                                                        this.currentVolume -= 0.1f;
                                                        this.exoPlayer.setVolume(this.currentVolume);
                                                        this.leftVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                        this.prefsEditor.putString("last_volume", String.valueOf((int) (this.currentVolume * 100.0f)));
                                                        this.prefsEditor.commit();
                                                    }
                                                }
                                            } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC") && !Methods.isTvDevice()
                                                    && !this.isLoading && !this.isSwitching && (c0_2.A("ORT_WHICH_CAT", "TV", "TV")
                                                    || c0_2.A("ORT_WHICH_CAT", "TV", "FAV"))) {
                                                this.currentVolume = this.vlcPlayer.getVolume();
                                                this.leftVolumeSeek.setProgress((int) this.currentVolume);
                                                this.volumeLeftBar.setVisibility(View.VISIBLE);
                                                if (this.currentVolume > 0.0f) {
                                                    scheduleVolumeHide();
                                                    this.currentVolume -= 10.0f;
                                                    this.vlcPlayer.setVolume((int) this.currentVolume);
                                                    this.leftVolumeSeek.setProgress((int) this.currentVolume);
                                                    this.prefsEditor.putString("last_volume_vlc", String.valueOf((int) this.currentVolume));
                                                    this.prefsEditor.commit();
                                                }
                                            }
                                        } else {
                                            this.rewindIcon.setVisibility(View.VISIBLE);
                                            seekBackward(10000);
                                            new Handler(Looper.getMainLooper())
                                                    .postDelayed(new PlayerRunnable(this, 1), 2000L);
                                        }
                                    }
                                    return true;
                                // Mirror of left: next category in the guide; otherwise volume up
                                // on the left bar for TV and FAV, or a 10-second jump forward with
                                // the forward icon and a code-2 task after 2 s for VOD and SERIES.
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - KEYCODE_DPAD_RIGHT");
                                    if (this.viewMode.equals("1")) {
                                        nextCategory();
                                    } else if (!this.epgPanel.isShown()) {
                                        if (!c0_2.A("ORT_WHICH_CAT", "TV", "VOD") && !c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                                            if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
                                                if (!this.isLoading && !this.isSwitching && (c0_2.A("ORT_WHICH_CAT", "TV", "TV")
                                                        || c0_2.A("ORT_WHICH_CAT", "TV", "FAV"))) {
                                                    ExoPlayerInstance player = this.exoPlayer;
                                                    player.verifyThread();
                                                    this.currentVolume = player.volume;
                                                    this.leftVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                    this.volumeLeftBar.setVisibility(View.VISIBLE);
                                                    if (this.currentVolume < 1.0f) {
                                                        scheduleVolumeHide();
                                                        this.currentVolume += 0.1f;
                                                        this.exoPlayer.setVolume(this.currentVolume);
                                                        this.leftVolumeSeek.setProgress((int) (this.currentVolume * 100.0f));
                                                        this.prefsEditor.putString("last_volume", String.valueOf((int) (this.currentVolume * 100.0f)));
                                                        this.prefsEditor.commit();
                                                    }
                                                    Log.d("XCIPTV_TAG", "PlayStreamEPGActivity - " + this.currentVolume);
                                                }
                                            } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC") && !Methods.isTvDevice()
                                                    && !this.isLoading && !this.isSwitching && (c0_2.A("ORT_WHICH_CAT", "TV", "TV")
                                                    || c0_2.A("ORT_WHICH_CAT", "TV", "FAV"))) {
                                                this.currentVolume = this.vlcPlayer.getVolume();
                                                Log.d("XCIPTV_TAG", "VLC current volume ----------------------------"
                                                        + String.valueOf(this.currentVolume));
                                                this.leftVolumeSeek.setProgress((int) this.currentVolume);
                                                this.volumeLeftBar.setVisibility(View.VISIBLE);
                                                if (this.currentVolume < 100.0f) {
                                                    scheduleVolumeHide();
                                                    this.currentVolume += 10.0f;
                                                    this.vlcPlayer.setVolume((int) this.currentVolume);
                                                    this.leftVolumeSeek.setProgress((int) this.currentVolume);
                                                    this.prefsEditor.putString("last_volume_vlc", String.valueOf((int) this.currentVolume));
                                                    this.prefsEditor.commit();
                                                }
                                            }
                                        } else {
                                            this.forwardIcon.setVisibility(View.VISIBLE);
                                            seekForward(10000);
                                            new Handler(Looper.getMainLooper())
                                                    .postDelayed(new PlayerRunnable(this, 2), 2000L);
                                        }
                                    }
                                    return true;
                                // With guide mode on, centre shows the control overlay only in
                                // full screen and does nothing here in the guide view. With guide
                                // mode off, it toggles the layout through enterFullscreen.
                                case KeyEvent.KEYCODE_DPAD_CENTER:
                                    if (c0_2.A("ORT_LIVE_TV_EPG_MODE", "yes", "yes")) {
                                        if (!this.viewMode.equals("1")) {
                                            layoutControls();
                                        }
                                    } else {
                                        enterFullscreen();
                                    }
                                    return true;
                                default:
                                    return super.onKeyUp(keyCode, keyEvent);
                            }
                        }
                        // Reached only by MEDIA_FAST_FORWARD.
                        seekForward(15000);
                        return true;
                    }
                    // Reached only by MEDIA_REWIND.
                    seekBackward(15000);
                    return true;
                }
                // Reached only by MEDIA_STOP, which toggles like play/pause. For ExoPlayer,
                // playState decides: "paused" resumes, and anything else pauses, shows the overlay
                // and focuses the play button. LibVLC asks isPlaying instead. The play drawable is
                // set while playing and the pause drawable while paused.
                Log.d("XCIPTV_TAG", "Play Command Receive from remote!");
                if (this.pendingResume.equals("yes")) {
                    hideNotice();
                } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
                    if (this.playState.equals("paused")) {
                        this.exoPlayer.setPlayWhenReady(true);
                        this.exoPlayer.refreshState();
                        this.playState = "playing";
                        this.playPauseButton.setBackgroundResource(R.drawable.play);
                        showControlsTemporarily();
                    } else {
                        layoutControls();
                        pausePlayback();
                        this.playState = "paused";
                        this.playPauseButton.setBackgroundResource(R.drawable.pause);
                        this.playPauseButton.requestFocus();
                    }
                } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC")) {
                    if (this.vlcPlayer.isPlaying()) {
                        this.vlcPlayer.pause();
                        this.playPauseButton.setBackgroundResource(R.drawable.pause);
                        this.playPauseButton.requestFocus();
                    } else {
                        this.vlcPlayer.play();
                        this.playPauseButton.setBackgroundResource(R.drawable.play);
                        showControlsTemporarily();
                    }
                }
                return true;
            }
            // MEDIA_PLAY_PAUSE. It differs from the stop branch only in two ways: the ExoPlayer
            // pause leaves focus alone, and the LibVLC pause brings up the overlay first.
            Log.d("XCIPTV_TAG", "Play Command Receive from remote!");
            if (this.pendingResume.equals("yes")) {
                hideNotice();
            } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
                if (this.playState.equals("paused")) {
                    this.exoPlayer.setPlayWhenReady(true);
                    this.exoPlayer.refreshState();
                    this.playState = "playing";
                    this.playPauseButton.setBackgroundResource(R.drawable.play);
                    showControlsTemporarily();
                } else {
                    layoutControls();
                    pausePlayback();
                    this.playState = "paused";
                    this.playPauseButton.setBackgroundResource(R.drawable.pause);
                }
            } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC")) {
                if (this.vlcPlayer.isPlaying()) {
                    layoutControls();
                    this.vlcPlayer.pause();
                    this.playPauseButton.setBackgroundResource(R.drawable.pause);
                    this.playPauseButton.requestFocus();
                } else {
                    showControlsTemporarily();
                    this.vlcPlayer.play();
                    this.playPauseButton.setBackgroundResource(R.drawable.play);
                }
            }
            return true;
        }
        // BACK, with guide mode on: an open overlay is closed first. Non-live categories save the
        // resume point (except for trailers) and finish; live TV returns to the guide from full
        // screen and finishes from the guide. With guide mode off: non-live categories close the
        // overlay or finish, live full screen finishes, and the live guide view toggles through
        // enterFullscreen.
        this.vodControls.setVisibility(View.GONE);
        if (Aw.I().c("ORT_LIVE_TV_EPG_MODE", "yes").equals("yes")) {
            if (this.epgPanel.isShown()) {
                this.epgPanel.setVisibility(View.GONE);
            } else if (!c0_2.A("ORT_WHICH_CAT", "TV", "TV") && !c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
                if (this.isTrailer.equals("no")) {
                    saveResumePosition();
                }
                cancelAllCallbacks();
                releasePlayers();
                finish();
            } else if (this.viewMode.equals("0")) {
                this.epgPanel.setVisibility(View.GONE);
                enterFullscreen();
            } else {
                cancelAllCallbacks();
                releasePlayers();
                finish();
            }
        } else if (!c0_2.A("ORT_WHICH_CAT", "TV", "TV") && !c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
            if (this.epgPanel.isShown()) {
                this.epgPanel.setVisibility(View.GONE);
            } else {
                if (this.isTrailer.equals("no")) {
                    saveResumePosition();
                }
                cancelAllCallbacks();
                releasePlayers();
                finish();
            }
        } else if (this.viewMode.equals("0")) {
            cancelAllCallbacks();
            releasePlayers();
            finish();
        } else {
            enterFullscreen();
        }
        return true;
    }

    /**
     * Releases the current player and stores the intent. Playback is not restarted here.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayers();
        setIntent(intent);
    }

    /**
     * Stops receiving playback broadcasts; onResume registers the receiver again.
     */
    @Override
    public final void onPause() {
        Aw.I().e("ORT_isPlayStreamEPGActivityVisible", false);
        Log.v("XCIPTV_TAG", "onPause()...");
        LocalBroadcasts.getInstance(this).unregister(this.playbackReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Resets the play icon and registers the receiver for the action string, pairing with the
        // unregister in onPause.
        super.onResume();
        Aw.I().e("ORT_isPlayStreamEPGActivityVisible", true);
        this.playPauseButton.setBackgroundResource(R.drawable.play);
        BroadcastReceiver receiver = this.playbackReceiver;
        if (!receiver.isOrderedBroadcast()) {
            LocalBroadcasts.getInstance(this).register(receiver, new IntentFilter("PlayStreamEPGActivityProgramAndMessageReceiver"));
        }
        Aw.I().e("ORT_isUpdateUserInfoRequired", true);
        Aw.I().g("ORT_USER_ONLINE_STATUS", "yes");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Aw.I().e("ORT_isPlayStreamEPGActivityVisible", true);
        Log.v("XCIPTV_TAG", "onStart()...");
    }

    /**
     * Stopping ends the activity. The announcement and refresh tasks are removed, the players
     * released, the other tasks cancelled and finish called, so coming back to this screen takes a
     * new launch.
     */
    @Override
    public final void onStop() {
        super.onStop();
        Aw.I().e("ORT_isPlayStreamEPGActivityVisible", false);
        Log.v("XCIPTV_TAG", "onStop()...");
        this.playPauseButton.setBackgroundResource(R.drawable.pause);
        Log.v("XCIPTV_TAG", "onDestroy()...");
        ActivityRunnable announcementTask = this.announcementRunnable;
        if (announcementTask != null) {
            this.announcementHandler.removeCallbacks(announcementTask);
        }
        Handler handler = this.refreshHandler;
        if (handler != null) {
            handler.removeCallbacks(this.refreshRunnable);
        }
        releasePlayers();
        cancelAllCallbacks();
        finish();
    }

    /**
     * Hides the system bars whenever the window gains focus, except on a device that is both a TV
     * and a large screen. Android R and later use the insets controller; older versions use the
     * flags below.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && (!Methods.isTvDevice() || !Methods.isLargeScreen(this.context))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                SystemBars.prepareWindow(getWindow());
                if (getWindow().getInsetsController() != null) {
                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    SystemBars.applyBarsBehavior(getWindow().getInsetsController());
                }
            } else {
                // The second call replaces the first flags.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Saves or clears the resume point for the current stream when leaving. The key ends with
     * streamId. A saved series position is grouped under a key built with SeriesActivity.seriesId,
     * while other content is grouped under the channel name.
     */
    public final void saveResumePosition() {
        StringBuilder sb = new StringBuilder();
        c0_2.y("ORT_PROFILE_ID", "", sb, "-");
        String resumeKey = sb.append(this.streamId).toString();
        if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
            ExoPlayerInstance player = this.exoPlayer;
            if (player != null) {
                String position = String.valueOf(player.getCurrentPosition());
                // Keep a resume point unless near the start or within the last two minutes
                if (Integer.parseInt(position) > 15000 && this.exoPlayer.getCurrentPosition() < this.exoPlayer.getDuration() - 119000L) {
                    if (c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                        AppDatabase databaseHandler3 = this.database;
                        StringBuilder sb4 = new StringBuilder();
                        c0_2.y("ORT_PROFILE_ID", "", sb4, "-");
                        databaseHandler3.saveResumePosition(sb4.append(SeriesActivity.seriesId).toString(), resumeKey, position);
                    } else {
                        this.database.saveResumePosition(this.channelName, resumeKey, position);
                    }
                } else if (this.exoPlayer.getCurrentPosition() > this.exoPlayer.getDuration() - 120000L) {
                    this.database.deleteResumePosition(resumeKey);
                    if (Aw.I().c("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                        this.seriesManager.markWatched(resumeKey);
                    }
                } else {
                    this.database.deleteResumePosition(resumeKey);
                }
            }
        } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC")) {
            MediaPlayer player = this.vlcPlayer;
            if (player != null) {
                try {
                    String position = String.valueOf(player.getTime());
                    // Same thresholds for LibVLC, with getLength as the duration. Any exception is
                    // logged and nothing is stored.
                    if (this.vlcPlayer.getTime() > 15000L && this.vlcPlayer.getTime() < this.vlcPlayer.getLength() - 119000L) {
                        if (Aw.I().c("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                            this.database.saveResumePosition(Aw.I().c("ORT_PROFILE_ID", "") + "-" + SeriesActivity.seriesId, resumeKey, position);
                        } else {
                            this.database.saveResumePosition(this.channelName, resumeKey, position);
                        }
                    } else if (this.vlcPlayer.getTime() > this.vlcPlayer.getLength() - 120000L) {
                        this.database.deleteResumePosition(resumeKey);
                        if (Aw.I().c("ORT_WHICH_CAT", "TV").equals("SERIES")) {
                            this.seriesManager.markWatched(resumeKey);
                        }
                    } else {
                        this.database.deleteResumePosition(resumeKey);
                    }
                } catch (Exception unused) {
                    Log.d("XCIPTV_TAG", "-----------Add Resume Exception");
                }
            }
        }
    }

    /**
     * Builds a new ExoPlayer for each URL: a load control from the buffer fields, media source and
     * renderers from the shared factories, the track parameters, a listener and the stored volume.
     * It then prepares the source and starts playback or runs the resume check, depending on the
     * category.
     */
    public final void playWithExo(String url) {
        releasePlayers();
        BufferAllocator allocator = new BufferAllocator();
        int minBuffer = this.minBufferMs;
        int maxBuffer = this.maxBufferMs;
        int playbackBuffer = this.bufferForPlaybackMs;
        int rebufferBuffer = this.bufferForPlaybackAfterRebufferMs;
        // The checks require both start thresholds to be at least 0, minBufferMs to be at least
        // each threshold, and maxBufferMs to be at least minBufferMs. The defaults 50000, 50000,
        // 2500 and 5000 all pass.
        BufferLoadControl.checkAtLeast(playbackBuffer, 0, "bufferForPlaybackMs", "0");
        BufferLoadControl.checkAtLeast(rebufferBuffer, 0, "bufferForPlaybackAfterRebufferMs", "0");
        BufferLoadControl.checkAtLeast(minBuffer, playbackBuffer, "minBufferMs", "bufferForPlaybackMs");
        BufferLoadControl.checkAtLeast(minBuffer, rebufferBuffer, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        BufferLoadControl.checkAtLeast(maxBuffer, minBuffer, "maxBufferMs", "minBufferMs");
        BufferLoadControl loadControl = new BufferLoadControl(allocator, minBuffer, maxBuffer, playbackBuffer, rebufferBuffer, -1, true);
        PlayStreamEPGActivity activity;
        PlayerBuilder builder = new PlayerBuilder(activity = this.context);
        SourceFactory sourceFactory = PlayerFactories.buildMediaSourceFactory(activity, dataSourceFactory, this.userAgent);
        com.bumptech.glide.c_2.k(!builder.buildCalled);
        builder.mediaSourceFactorySupplier = new SupplierHolder(sourceFactory, 1);
        RenderersProvider renderers = new RenderersProvider(activity.getApplicationContext());
        renderers.extensionRendererMode = 2;
        com.bumptech.glide.c_2.k(!builder.buildCalled);
        builder.renderersFactorySupplier = new SupplierHolder(renderers, 2);
        com.bumptech.glide.c_2.k(!builder.buildCalled);
        builder.loadControlSupplier = new SupplierHolder(loadControl, 0);
        (this.exoPlayer = builder.build()).setTrackParameters(this.trackParameters);
        ExoPlayerInstance player = this.exoPlayer;
        ExoPlayerListener listener = new ExoPlayerListener(this);
        player.listeners.add(listener);
        this.exoPlayer.applyAudioAttributes();
        // Volume comes from last_volume as a percentage, so "40" gives 0.4; missing or unparsable
        // text keeps 0.9 and 90.
        boolean contains = this.prefs.contains("last_volume");
        float volume = 0.9f;
        int volumePercent = 90;
        if (contains) {
            String string = this.prefs.getString("last_volume", null);
            if (this.prefs.getString("last_volume", null) != null) {
                try {
                    volumePercent = Integer.parseInt(string);
                    volume = volumePercent / 100.0f;
                } catch (Exception ignored) {
                }
            }
        }
        this.playerView.setPlayer(this.exoPlayer);
        this.playerView.setResizeMode(this.resizeMode);
        this.exoPlayer.setVolume(volume);
        // TV and FAV set repeat mode 2 on the player.
        if (Aw.I().c("ORT_WHICH_CAT", "TV").equals("TV") || c0_2.A("ORT_WHICH_CAT", "TV", "FAV")) {
            this.exoPlayer.setRepeatMode(2);
        }
        this.leftVolumeSeek.setProgress(volumePercent);
        // Clearing mediaType lets buildMediaSource choose afresh for this URL.
        this.mediaType = "";
        if (!this.streamId.equals(this.lastChannelId)) {
            this.lastChannelId = this.streamId;
            if (c0_2.A("ORT_WHICH_CAT", "TV", "VOD")) {
                this.descriptionText.setText(this.programDesc);
            }
            if (c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                this.descriptionText.setText(this.programDesc);
                this.titleText.setText(this.channelName);
            }
        }
        // setPlayWhenReady(true) comes before prepare, so RADIO, CATCHUP and any other category
        // without a case below still start once ready.
        this.exoPlayer.setPlayWhenReady(true);
        this.exoPlayer.setMediaSource(buildMediaSource(Uri.parse(url)));
        this.exoPlayer.prepare();
        String category = Aw.I().c("ORT_WHICH_CAT", "TV");
        switch (category) {
            case "SERIES": {
                this.descriptionText.setText(this.programDesc);
                AppDatabase databaseHandler = this.database;
                StringBuilder sb = new StringBuilder();
                c0_2.y("ORT_PROFILE_ID", "", sb, "-");
                if ((this.resumeSeconds = databaseHandler.getResumePosition(sb.append(this.streamId).toString())) > 0) {
                    // The stored position is deleted before the dialog shows, and play followed by
                    // setPlayWhenReady(false) holds the player paused behind it. When
                    // resumeChecked is not "no", the dialog is skipped this once.
                    if (this.resumeChecked.equals("no")) {
                        this.exoPlayer.play();
                        this.exoPlayer.setPlayWhenReady(false);
                        AppDatabase databaseHandler2 = this.database;
                        StringBuilder sb2 = new StringBuilder();
                        c0_2.y("ORT_PROFILE_ID", "", sb2, "-");
                        databaseHandler2.deleteResumePosition(sb2.append(this.streamId).toString());
                        showResumeDialog();
                    } else {
                        this.resumeChecked = "no";
                        startPlayback();
                    }
                } else {
                    startPlayback();
                }
                postStatusCheck();
                break;
            }
            case "TV":
            case "FAV":
                // Live streams seek to 0, play, and then get the subtitle task.
                this.exoPlayer.seekTo(5, 0L);
                this.exoPlayer.play();
                scheduleSubtitles();
                break;
            case "VOD": {
                this.descriptionText.setText(this.programDesc);
                if (this.isTrailer.equals("no")) {
                    AppDatabase databaseHandler = this.database;
                    StringBuilder sb = new StringBuilder();
                    c0_2.y("ORT_PROFILE_ID", "", sb, "-");
                    if ((this.resumeSeconds = databaseHandler.getResumePosition(sb.append(this.streamId).toString())) > 0) {
                        if (this.resumeChecked.equals("no")) {
                            this.exoPlayer.play();
                            this.exoPlayer.setPlayWhenReady(false);
                            AppDatabase databaseHandler2 = this.database;
                            StringBuilder sb2 = new StringBuilder();
                            c0_2.y("ORT_PROFILE_ID", "", sb2, "-");
                            databaseHandler2.deleteResumePosition(sb2.append(this.streamId).toString());
                            showResumeDialog();
                        } else {
                            this.resumeChecked = "no";
                            startPlayback();
                        }
                    } else {
                        startPlayback();
                    }
                } else {
                    startPlayback();
                }
                postStatusCheck();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Restarts the 4-second timer for the code-0 task. Each volume step calls this, so the bar
     * stays visible while keys keep coming.
     */
    public final void scheduleVolumeHide() {
        ActivityRunnable volumeTask = this.volumeRunnable;
        if (volumeTask != null) {
            this.volumeHandler.removeCallbacks(volumeTask);
            this.volumeHandler.removeCallbacks(null);
        }
        (this.volumeHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(this.volumeRunnable = new ActivityRunnable(this, 0), 4000L);
    }

    /**
     * The buttons become INVISIBLE and keep their space, while the seek bar and texts become GONE;
     * showPlayerControls reverses each change.
     */
    public final void hidePlayerControls() {
        this.progressBar.setVisibility(View.GONE);
        this.progressText.setVisibility(View.GONE);
        this.bufferText.setVisibility(View.GONE);
        this.playPauseButton.setVisibility(View.INVISIBLE);
        this.prevButton.setVisibility(View.INVISIBLE);
        this.nextButton.setVisibility(View.INVISIBLE);
    }

    public final void showPlayerControls() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressText.setVisibility(View.VISIBLE);
        this.bufferText.setVisibility(View.VISIBLE);
        this.playPauseButton.setVisibility(View.VISIBLE);
        this.prevButton.setVisibility(View.VISIBLE);
        this.nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts whichever player the checks select, without touching the position. For ExoPlayer it
     * also posts the subtitle task. For LibVLC outside trailers it may post code-4 and code-0
     * tasks at 10 and 11 s on one handler, so they run in that order.
     */
    public final void startPlayback() {
        if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
            this.exoPlayer.play();
            scheduleSubtitles();
        } else if (c0_2.A("ORT_WHICH_PLAYER", "VLC", "VLC")) {
            this.vlcPlayer.play();
            if (this.isTrailer.equals("no") && this.prefs.contains("video_subtiltes_vlc")
                    && this.prefs.getString("video_subtiltes_vlc", null).equals("no")) {
                (this.vlcSubtitleHandler = new Handler()).postDelayed(new PlayerRunnable(this, 4), 10000L);
                this.vlcSubtitleHandler.postDelayed(new PlayerRunnable(this, 0), 11000L);
            }
        }
    }

    /**
     * Claims every long press, so no default long-press action runs.
     */
    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return true;
    }
}
