package com.SynoVio.vpnfast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

public class AccountTest extends AppTest {
    @Test
    public void firstStartSignsUpThenLogsIn() {
        controller = org.robolectric.Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.loadingScreen).getVisibility());
        controller.start().postCreate(null).resume().visible();
        activity = controller.get();
        waitForStart();
        assertEquals(32, activity.sessionStore.getValue("username").length());
        assertEquals("127.0.0.1", activity.sessionStore.getValue("serverIp"));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingScreen).getVisibility());
        assertEquals("Tap button above to connect", ((TextView) activity.findViewById(R.id.lbStatus)).getText().toString());
        assertEquals("Connect", ((Button) activity.findViewById(R.id.connectVpnButton)).getText().toString());
    }
}
