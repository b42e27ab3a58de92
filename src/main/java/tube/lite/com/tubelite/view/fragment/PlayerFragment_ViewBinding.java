/*
 * Connects PlayerFragment's view fields to the views of an inflated layout and clears them again;
 * ButterKnife.bind(this, view) in PlayerFragment.onViewCreated creates it. The constructor fills
 * each field directly, which works because those fields are package-visible in PlayerFragment and
 * this class sits in the same package.
 */
package tube.lite.com.tubelite.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.view.widget.ytplayer.YoutubePlayerView;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private PlayerFragment target;

  @UiThread
  public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts it to the given class, throwing
    // if the view is missing or of another type; the quoted field name goes into that error
    // message.
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView, "field 'youtubePlayerView'", YoutubePlayerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_channel = Utils.findRequiredViewAsType(source, R.id.txt_channel, "field 'txt_channel'", TextView.class);
    // The favorite button field is bound from R.id.img_fav and the floating button from
    // R.id.img_floating, both as TextView.
    target.btn_favorite = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'btn_favorite'", TextView.class);
    target.btn_floating = Utils.findRequiredViewAsType(source, R.id.img_floating, "field 'btn_floating'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.radio_tiny = Utils.findRequiredViewAsType(source, R.id.radio_tiny, "field 'radio_tiny'", RadioButton.class);
    target.radio_small = Utils.findRequiredViewAsType(source, R.id.radio_small, "field 'radio_small'", RadioButton.class);
    target.radio_medium = Utils.findRequiredViewAsType(source, R.id.radio_medium, "field 'radio_medium'", RadioButton.class);
    target.radio_large = Utils.findRequiredViewAsType(source, R.id.radio_large, "field 'radio_large'", RadioButton.class);
    target.radio_hd720 = Utils.findRequiredViewAsType(source, R.id.radio_hd720, "field 'radio_hd720'", RadioButton.class);
    target.radio_hd1080 = Utils.findRequiredViewAsType(source, R.id.radio_hd1080, "field 'radio_hd1080'", RadioButton.class);
    target.radio_highres = Utils.findRequiredViewAsType(source, R.id.radio_highres, "field 'radio_highres'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // target is read into a local and then nulled, so a second unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's references to the views.
    target.youtubePlayerView = null;
    target.txt_title = null;
    target.txt_channel = null;
    target.btn_favorite = null;
    target.btn_floating = null;
    target.progressBar = null;
    target.radioGroup = null;
    target.radio_tiny = null;
    target.radio_small = null;
    target.radio_medium = null;
    target.radio_large = null;
    target.radio_hd720 = null;
    target.radio_hd1080 = null;
    target.radio_highres = null;
  }
}
