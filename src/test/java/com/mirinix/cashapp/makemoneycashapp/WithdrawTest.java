/*
 * Tests the withdraw screen against a balance seeded as one income row. Coins convert at 100 to 1
 * $, and a withdrawal needs at least 300 $. The fields are validated in a fixed order, and only a
 * fully valid request records a withdraw and replaces the rows with a single withdraw row.
 */
package com.mirinix.cashapp.makemoneycashapp;

import static com.mirinix.cashapp.makemoneycashapp.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * The balance goes in as a single "Spin" row before the screen opens, so the screen reads it
     * on start.
     */
    private WithdrawActivity withdraw(int balance) {
        new Database(app()).insert_trns1(null, "Spin", balance);
        return open(WithdrawActivity.class);
    }

    private static void fill(WithdrawActivity screen, String coins, String mobile, String name) {
        type(screen.findViewById(R.id.coin), coins);
        type(screen.findViewById(R.id.mobileno), mobile);
        type(screen.findViewById(R.id.ptmname), name);
        tap(screen.findViewById(R.id.btnwptm));
    }

    private static String error(WithdrawActivity screen, int field) {
        CharSequence error = ((EditText) screen.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void withdrawKeepsTheRestAndOneWithdrawRow() {
        WithdrawActivity screen = withdraw(40000);
        assertEquals("40000", text(screen, R.id.total_spin));
        // 40000 coins shows as 400.0 $, at 100 coins per dollar.
        assertEquals("400.0", text(screen, R.id.total_rupee));
        fill(screen, "30000", "9876543210", "Asha");

        // Withdrawing 30000 of 40000 stores the remaining 10000 as the withdraw balance. The
        // transaction table is then expected to hold only the withdraw row.
        assertEquals("10000", new Database(app()).withdraw_amount());
        assertEquals(Collections.singletonList("Paytm Withdraw 30000"), rows());
        assertEquals("10000", text(screen, R.id.total_spin));
        // The success dialog's home button returns to MainActivity and finishes this screen.
        tap(dialog().findViewById(R.id.home));
        follow(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void typedAmountIsColouredAgainstThe300DollarLimit() {
        WithdrawActivity screen = withdraw(40000);
        TextView amount = screen.findViewById(R.id.amount);
        type(screen.findViewById(R.id.coin), "35000");
        // Typing updates the dollar amount as the text changes: 35000 gives 350.0 in one colour,
        // and 20000 gives 200.0 in a different colour because it is below the 300 limit.
        assertEquals("350.0", amount.getText().toString());
        assertEquals(Color.parseColor("#388E3C"), amount.getCurrentTextColor());
        type(screen.findViewById(R.id.coin), "20000");
        assertEquals("200.0", amount.getText().toString());
        assertEquals(Color.parseColor("#D61919"), amount.getCurrentTextColor());
        type(screen.findViewById(R.id.coin), "50000");
        // 50000 exceeds the 40000 balance, so a toast appears and the amount keeps its last
        // accepted value.
        assertEquals("Insufficient Coin for Withdraw Money.", ShadowToast.getTextOfLatestToast());
        assertEquals("200.0", amount.getText().toString());
    }

    @Test
    public void below300DollarsIsRefused() {
        // 29999 coins is just under 300 $ at 100 coins per dollar, so the request is refused and
        // no withdraw balance is stored.
        WithdrawActivity screen = withdraw(29999);
        assertEquals(Color.parseColor("#D61919"), ((TextView) screen.findViewById(R.id.amount)).getCurrentTextColor());
        fill(screen, "29999", "9876543210", "Asha");
        assertEquals("You Doesn't Reached Withdrawal Limit 300 $.", ShadowToast.getTextOfLatestToast());
        assertNull(new Database(app()).withdraw_amount());
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        WithdrawActivity screen = withdraw(40000);
        // Each fill fixes one more field, which proves the order of checks: coin, then mobile
        // present, then mobile valid (five digits fail, ten pass), then name, and finally the
        // amount against the balance.
        fill(screen, "", "", "");
        assertEquals("Enter Coin", error(screen, R.id.coin));
        fill(screen, "35000", "", "");
        assertEquals("Enter Mobile Number", error(screen, R.id.mobileno));
        fill(screen, "35000", "98765", "");
        assertEquals("Invalid Mobile Number", error(screen, R.id.mobileno));
        fill(screen, "35000", "9876543210", "");
        assertEquals("Enter Your Name", error(screen, R.id.ptmname));
        fill(screen, "45000", "9876543210", "Asha");
        assertEquals("Insufficient Coin for Withdraw Money.", ShadowToast.getTextOfLatestToast());
        assertNull(new Database(app()).withdraw_amount());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
