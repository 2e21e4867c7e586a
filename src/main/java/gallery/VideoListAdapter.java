/*
 * Lists a folder's VideoData in a RecyclerView and starts playback or selection from taps. Every
 * row uses row_video_item1, but onBindViewHolder fills it only for view type 1: thumbnail,
 * duration read by opening a MediaPlayer, name with or without extension, resolution, date,
 * optional size and the path, with choices taken from PrefsUtils. While selectionMode is on, a tap
 * goes through setItemSelected, which updates selected and calls activity.refreshSelectionState;
 * otherwise the tap records the position, group and data on the VideoListActivity11, starts
 * VideoPlayActivity1 for a result and may show the activity's interstitial ad.
 */
package gallery;

import ak.c_2;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevan.videoplayer.Extra1.PrefsUtils;
import com.zennevan.videoplayer.R;
import com.zennevan.videoplayer.Ui.Activityes1.VideoListActivity11;
import com.zennevan.videoplayer.Ui.Activityes1.VideoPlayActivity1;
import com.zennevan.videoplayer.widgets1.roundedimageview.RoundedImageView;

import helpers.TimeFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import videodata.VideoData;

public final  class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor logs videos.size(), so it needs a non-null list even though getItemCount
     * treats null as empty.
     */
    final ArrayList<VideoData> videos;
    private final Context context;

    /**
     * Forwarded to the player as the group extra, as a String, and stored as the activity's
     * playGroup.
     */
    int groupPosition = 0;

    TimeFormatter timeFormatter;


    /**
     * Static, so every instance shares it; each bind overwrites it, so it holds the position bound
     * last, not the one on screen or tapped.
     */
    public static int currentPosition = 0;
    VideoListActivity11 activity;



    public boolean selectionMode = false;



    /**
     * Same scheme as in FolderAdapter: a key is present only while its row is selected.
     */
    public SparseBooleanArray selected;

    public VideoListAdapter(VideoListActivity11 activity, Context context, VideoItemListener listener, ArrayList<VideoData> videos, int groupPosition) {
        this.context = context;
        this.videos = videos;
        this.groupPosition = groupPosition;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter1: "+videos.size());
        timeFormatter = new TimeFormatter(context);
        selected = new SparseBooleanArray();
        setHasStableIds(true);
        this.listener = listener;

    }

    /**
     * Divides by 1024 step by step and reports the largest unit above 1 with one decimal:
     * 5,242,880 bytes gives kb 5120, mb 5.0 and gb under 1, so "5.0 MB". The tests are strict, so
     * exactly 1024 bytes has kb 1.0 and falls through to "1024.0 B".
     */
    private static String formatSize(long size) {
        double kb = size / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;

        DecimalFormat dec = new DecimalFormat("0.0");

        if (tb > 1) {
            return dec.format(tb).concat(" TB");
        } else if (gb > 1) {
            return dec.format(gb).concat(" GB");
        } else if (mb > 1) {
            return dec.format(mb).concat(" MB");
        } else if (kb > 1) {
            return dec.format(kb).concat(" KB");
        } else {
            return dec.format((double) size).concat(" B");
        }
    }


    @Override
    public final int getItemViewType(int i) {
        return this.videos.get(i).viewType;
    }

    VideoItemListener listener;

    public interface VideoItemListener {
    }


    @Override
    public final int getItemCount() {
        ArrayList<VideoData> arrayList = this.videos;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // Every view type gets the same layout and holder; the type only decides later whether the
        // row is filled.
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_item1, parent, false));
    }

    /**
     * Any call turns selection mode on and the size check turns it back off when the map ends up
     * empty, then refreshSelectionState lets the activity update.
     */
    public final void setItemSelected(int position, boolean isSelected) {
        if (isSelected)
            selected.put(position, isSelected);
        else
            selected.delete(position);

        notifyDataSetChanged();

        if (!selectionMode)
            selectionMode = true;

        if (selected.size() <= 0)
            selectionMode = false;

        activity.refreshSelectionState();
    }


    @Override
    public final  void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        VideoData video = this.videos.get(position);
        VideoListAdapter.currentPosition = position;
        // Nothing below runs unless the view type is 1; other holders stay as created.
        if (viewHolder.getItemViewType() == 1) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;

            // The thumbnail is loaded only when getIntPrefOrZero returns 0 for thumbnail;
            // otherwise a recycled row keeps the image it showed before.
            if (PrefsUtils.getIntPrefOrZero(context, "thumbnail") == 0) {
                try {
                    c_2.b(this.context).a(video.path).a(videoViewHolder.videoImage);
                } catch (Exception e2) {

                }
            }

            videoViewHolder.time.setVisibility(View.VISIBLE);
            try {


                // MediaPlayer.create returns null when the path cannot be opened, and the call on
                // it then throws into the catch, which shows 00:00; the player is released right
                // after reading the length.
                final MediaPlayer mp = MediaPlayer.create(context, Uri.parse(videos.get(position).path));
                int totalDuration = mp.getDuration();
                mp.release();
                // Splits the milliseconds: 3,725,000 gives 1 h, 2 min, 5 s and prints 1:02:05,
                // while 65,000 has no hours and prints 01:05.
                int seconds = (int) (totalDuration / 1000) % 60;
                int minutes = (int) ((totalDuration / (1000*60)) % 60);
                int hours   = (int) (totalDuration / (1000*60*60));
                StringBuilder builder = new StringBuilder();
                Formatter formatter = new Formatter(builder, Locale.getDefault());
                String stringForTime;
                builder.setLength(0);
                if (hours > 0) {
                    stringForTime = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
                } else if(seconds==-1){
                    stringForTime = formatter.format("").toString();
                }else {
                    stringForTime = formatter.format("%02d:%02d", minutes, seconds).toString();
                }
                videoViewHolder.time.setText(stringForTime);
                } catch (Exception e) {
                videoViewHolder.time.setText("00:00");
            }



            String videoName = "";

            // Value 2 keeps the extension; every other value, and an unset key, strip it.
            if (PrefsUtils.getIntPref(context, "file_extention") == 2) {
                videoName = videos.get(position).title;

                // replaceFirst takes a regex, where . matches any character; it removes the first
                // character, which the check has made the dot, so .clip.mp4 becomes clip.mp4.
                if (videoName.startsWith(".")) {
                    videoName = videoName.replaceFirst(".", "");
                }
            } else {
                videoName = videos.get(position).title;

                // Cuts at the last dot only when the first dot is past index 0: clip.v2.mp4
                // becomes clip.v2, but .clip.mp4 and names without a dot stay whole.
                if (videoName.indexOf(".") > 0) {
                    videoName = videoName.substring(0, videoName.lastIndexOf("."));
                }
            }


            videoViewHolder.videoName.setText(videoName);

            videoViewHolder.resolution.setVisibility(View.VISIBLE);
            videoViewHolder.resolution.setText(videos.get(position).width + "x" + videos.get(position).height);
            videoViewHolder.date.setText(videos.get(position).date);


            // Only a size pref of 5 shows the size, which must be a decimal byte count:
            // Long.parseLong throws on anything else and nothing here catches it.
            if (PrefsUtils.getIntPref(context, "size") == 5) {
                videoViewHolder.size.setVisibility(View.VISIBLE);
                videoViewHolder.size.setText(String.valueOf(formatSize(Long.parseLong(videos.get(position).size))));
            } else {
                videoViewHolder.size.setVisibility(View.GONE);
            }

            videoViewHolder.date.setText(videos.get(position).date);
            if (PrefsUtils.getIntPref(context, "size") == 5) {
                videoViewHolder.size.setVisibility(View.VISIBLE);
                videoViewHolder.size.setText(String.valueOf(formatSize(Long.parseLong(videos.get(position).size))));
            } else {
                videoViewHolder.size.setVisibility(View.GONE);
            }

            // These six colors are set on every bind, so recycled rows do not keep another style.
            videoViewHolder.time.setTextColor(ContextCompat.getColor(context, R.color.black));
            videoViewHolder.videoName.setTextColor(ContextCompat.getColor(context, R.color.black));
            videoViewHolder.size.setTextColor(ContextCompat.getColor(context, R.color.gray));
            videoViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.gray));
            videoViewHolder.location.setTextColor(ContextCompat.getColor(context, R.color.gray));
            videoViewHolder.resolution.setTextColor(ContextCompat.getColor(context, R.color.gray));
            Log.i("jj","onBindViewHolder: "+videos.get(position).folderPath);

            videoViewHolder.location.setText(videos.get(position).path);

            videoViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Log.d("TAG", "onClick: " + position + " >> " + videos.get(position).viewType);
                    // In selection mode a tap only flips this row's selection and skips playback.
                    if (selectionMode) {
                        setItemSelected(position, !selected.get(position));
                        return;
                    }
                    selectionMode = false;
                    ArrayList<VideoData> list = new ArrayList<>();
                    for (VideoData item : videos) {
                        if (item.path != null) {
                            list.add(item);
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The whole videos list goes under Data, which works because ArrayList and
                    // VideoData are Serializable; its index matches the position extra.
                    bundle.putSerializable("Data", videos);
                    // 记下播放位置后打开播放页
                    VideoListActivity11 listActivity = activity;
                    // The activity keeps the position, group and bundle in its own fields besides
                    // the extras: position as an int, group as a String and type as folder.
                    listActivity.playPosition = position;
                    listActivity.playGroup = groupPosition;
                    listActivity.playBundle = bundle;
                    Intent intent = new Intent(listActivity, VideoPlayActivity1.class);
                    intent.putExtra("position", position);
                    intent.putExtra("group", String.valueOf(groupPosition));
                    intent.putExtra("type", "folder");
                    intent.putExtras(bundle);
                    // Request code 10 is what the activity's onActivityResult sees when the player
                    // returns.
                    listActivity.startActivityForResult(intent, 10);
                    // The interstitial is shown only when the activity has one that has finished
                    // loading; the player has already been started.
                    if (listActivity.interstitialAd != null && listActivity.interstitialAd.isLoaded()) {
                        listActivity.interstitialAd.show();
                    }
                }
            });


            // An absent key reads as false, so an unselected row is reset to white.
            Boolean isSelected = selected.get(position);
            if (isSelected != null) {
                if (isSelected)
                    videoViewHolder.selectionBg.setBackgroundResource(R.drawable.bg_video_selected);
                else
                    videoViewHolder.selectionBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            // Setting a listener makes the button clickable, so taps on it are consumed without
            // any action.
            videoViewHolder.moreDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public final  void onClick(View v) {
                }
            });
        }


    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {


        RoundedImageView videoImage;

        TextView videoName;

        TextView time;

        ImageView defaultImage;

        TextView size;
        TextView date;
        private final ImageView moreDetail;
        TextView location;
        TextView resolution;
        private final RelativeLayout mainLayout;
        private final RelativeLayout selectionBg;

        public VideoViewHolder(View v) {
            super(v);
            this.time =  v.findViewById(R.id._time);
            this.selectionBg =  v.findViewById(R.id.selection_bg);
            this.mainLayout = v.findViewById(R.id.mainlayout);

            this.videoImage = v.findViewById(R.id.video_img);
            this.defaultImage = v.findViewById(R.id.default_img);
            this.videoName = v.findViewById(R.id.video_name);
            this.size = v.findViewById(R.id.size);
            this.date = v.findViewById(R.id.date);
            this.location = v.findViewById(R.id.location);
            this.resolution = v.findViewById(R.id.resolution);
            this.moreDetail =  v.findViewById(R.id.more_detail);
        }

    }


    @Override
    public final long getItemId(int i) {
        return (long) i;
    }


    /**
     * Drops every selection by replacing the map, redraws, then leaves selection mode before
     * telling the activity.
     */
    public final void clearSelection() {
        selected = new SparseBooleanArray();
        notifyDataSetChanged();
        selectionMode = false;
        activity.refreshSelectionState();
    }

}
