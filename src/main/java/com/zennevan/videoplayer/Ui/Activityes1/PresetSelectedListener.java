/*
 * Applies the equalizer preset picked in a spinner and moves the five band seek bars to the levels
 * that preset sets. The levels are also kept in the owner's savedBandLevels.
 */
package com.zennevan.videoplayer.Ui.Activityes1;

import android.view.View;
import android.widget.AdapterView;

final class PresetSelectedListener implements AdapterView.OnItemSelectedListener {
  final VideoPlayActivity1 owner;

  PresetSelectedListener(VideoPlayActivity1 videoPlayActivity1) {
    this.owner = videoPlayActivity1;
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
    // Position i selects preset i for 0 through 9; any other position leaves the current preset
    // unchanged, but the bands below are still read and shown.
    switch (i) {
      case 0:
        this.owner.equalizer.usePreset((short) 0);
        break;
      case 1:
        this.owner.equalizer.usePreset((short) 1);
        break;
      case 2:
        this.owner.equalizer.usePreset((short) 2);
        break;
      case 3:
        this.owner.equalizer.usePreset((short) 3);
        break;
      case 4:
        this.owner.equalizer.usePreset((short) 4);
        break;
      case 5:
        this.owner.equalizer.usePreset((short) 5);
        break;
      case 6:
        this.owner.equalizer.usePreset((short) 6);
        break;
      case 7:
        this.owner.equalizer.usePreset((short) 7);
        break;
      case 8:
        this.owner.equalizer.usePreset((short) 8);
        break;
      case 9:
        this.owner.equalizer.usePreset((short) 9);
        break;
    }
    // Exactly five bands, 0 to 4, are read and copied into savedBandLevels, whatever preset was
    // chosen.
    for (int i4 = 0; i4 < 5; i4++) {
      this.owner.savedBandLevels[i4] = this.owner.equalizer.getBandLevel((short) i4);
    }
    // Each bar shows its band level plus 1500, so a level of -300 gives progress 1200 and a level
    // of -1500 gives 0.
    VideoPlayActivity1.equalizerBand1.setProgress(this.owner.savedBandLevels[0] + 1500);
    VideoPlayActivity1.equalizerBand2.setProgress(this.owner.savedBandLevels[1] + 1500);
    VideoPlayActivity1.equalizerBand3.setProgress(this.owner.savedBandLevels[2] + 1500);
    VideoPlayActivity1.equalizerBand4.setProgress(this.owner.savedBandLevels[3] + 1500);
    VideoPlayActivity1.equalizerBand5.setProgress(this.owner.savedBandLevels[4] + 1500);
    // Each band bar is redrawn after its progress is set, so the new levels appear at once.
    VideoPlayActivity1.equalizerBand1.refresh();
    VideoPlayActivity1.equalizerBand2.refresh();
    VideoPlayActivity1.equalizerBand3.refresh();
    VideoPlayActivity1.equalizerBand4.refresh();
    VideoPlayActivity1.equalizerBand5.refresh();
  }
}
