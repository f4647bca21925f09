/*
 * Task whose call runs one of three navigation actions on its WelcomeScreen owner, picked by mode.
 * Mode 0 opens a share request page, and mode 1 offers a CloudFeatures choice with two
 * AnimationTimeline callbacks. Any other mode opens the invite code screen. Each branch returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

import app.whereareyou.MainActivity;

public final class OnClickAction implements Task {
  public final byte mode;

  public final WelcomeScreen owner;

  public OnClickAction(WelcomeScreen phone, byte mode) {
    this.mode = mode;
    this.owner = phone;
  }

  @Override
  public final Object call() {
    byte b = mode;
    Unit unit = Unit.INSTANCE;
    WelcomeScreen navigate = owner;
    switch (b) {
      case 0:
        MainActivity mainActivity = navigate.activity;
        mainActivity.pushScreen(new ShareRequestPage(mainActivity, null), true);
        return unit;

      case 1:
        CloudFeatures.offerChoice(navigate.activity, new AnimationTimeline(navigate, (byte) 2), new AnimationTimeline(navigate, (byte) 3));
        return unit;

      default:
        MainActivity mainActivity2 = navigate.activity;
        mainActivity2.pushScreen(new InviteCodeScreen(mainActivity2, false), true);
        return unit;
    }
  }
}
