// Stand-in for the game's own launcher activity: the game is the host that HackActivity is shown before, and it is not rebuilt here.
package com.rennerel.mihuan;

import android.app.Activity;

public class GameActivity extends Activity {
}
