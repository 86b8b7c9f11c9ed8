/*
 * Checks that each settings page sends the right SMS commands to the stored phone, with the typed
 * password 5678 right after "!!*", and that it keeps what was typed when opened again from the
 * start screen. The fifteen-name helper covers the remote, zone and wireless pages with one
 * pattern; access, outputs, installer text, triggers and charging get their own tests. Each
 * command is read back through sent(), which also clears it, so a null read afterwards proves a
 * click sent nothing. A text holding a dollar sign and a backslash is sent on each page with typed
 * text to show such characters arrive as typed.
 */
package syrora.g1ultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PagesTest extends AppTest {

    /**
     * A page of fifteen names in four groups: every request and save button, the counter, the
     * names on the next visit, info and cancel.
     */
    private void fifteenNames(int button, Class<? extends Activity> pageClass, String field, String letter,
                              String[] requests, String[] saves, String info, String cancel) {
        // The page starts from the start screen with PHONE and PASS typed, and each field is named
        // by field plus its number, for example et_rm_1 to et_rm_15.
        Activity page = startPage(button, pageClass);
        for (int n = 1; n <= 15; n++) {
            type(page, id(page, field + n), "n" + n);
        }
        for (int g = 0; g < 4; g++) {
            // Group g starts at name g*4+1, so the codes run 01, 05, 09 and 13; for the remotes,
            // group 2 gives !!*5678*82*R09.
            String command = String.format("!!*5678*82*%s%02d", letter, g * 4 + 1);
            click(page, id(page, requests[g]));
            // A request sends the code plus a question mark; a save sends the code, a star, then
            // the group's names joined by newlines with no trailing one.
            assertEquals(command + "?", sent());
            click(page, id(page, saves[g]));
            // The first three groups hold four names each; the last holds only names 13 to 15,
            // since there are fifteen.
            String names = g < 3 ? String.format("n%d\nn%d\nn%d\nn%d", g * 4 + 1, g * 4 + 2, g * 4 + 3, g * 4 + 4)
                    : "n13\nn14\nn15";
            assertEquals(command + "*" + names, sent());
        }
        type(page, id(page, field + 13), "$5 a\\b");
        click(page, id(page, saves[3]));
        // Only the edited first name of the last group changes, and the dollar sign and backslash
        // appear in the SMS exactly as typed.
        assertEquals("!!*5678*82*" + letter + "13*$5 a\\b\nn14\nn15", sent());
        type(page, id(page, field + 7), "abc");
        // The counter shows the length of the field just typed against a limit of ten: "abc" gives
        // 3/10.
        assertEquals("3/10", text(page, R.id.text_counter));

        // Reopening through the start screen creates a new page, which must show the names kept
        // from the saves above.
        page = open(button, pageClass);
        assertEquals("n1", text(page, id(page, field + 1)));
        assertEquals("n15", text(page, id(page, field + 15)));
        // The new page's counter reads 2/10, the length of a two-character name like n1, not the
        // 3/10 left on the old page.
        assertEquals("2/10", text(page, R.id.text_counter));
        click(page, id(page, info));
        // The zone page is passed no cancel button, so only the other two pages are checked to
        // finish on cancel.
        if (cancel != null) {
            click(page, id(page, cancel));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void remotesSendEveryGroupAndKeepTheirNames() {
        fifteenNames(R.id.remote_page, RemotePage.class, "et_rm_", "R",
                new String[]{"btn_rm_request_1", "btn_rm_request_2", "btn_rm_request_3", "btn_rm_request_4"},
                new String[]{"btn_rm_save_1", "btn_rm_save_2", "btn_rm_save_3", "btn_rm_save_4"},
                "btn_rm_info", "btn_rm_cancel");
        // The last dialog comes from the info click at the end of the helper.
        assertEquals(GConstant.info_rm, dialogMessage());
    }

    @Test
    public void zonesSendEveryGroupAndKeepTheirNames() {
        fifteenNames(R.id.zone_page, ZonePage.class, "et_zp_", "Z",
                new String[]{"btn_zp_request", "btn_zp_request_2", "btn_zp_request_3", "btn_zp_request_4"},
                new String[]{"btn_zp_save", "btn_zp_save_2", "btn_zp_save_3", "btn_zp_save_4"},
                "btn_zp_info", null);
        assertEquals(GConstant.info_zp, dialogMessage());
    }

    @Test
    public void wirelessSensorsSendEveryGroupAndKeepTheirNames() {
        fifteenNames(R.id.wl_page, WLPage.class, "et_wl_", "W",
                new String[]{"btn_wl_request_1", "btn_wl_request_2", "btn_wl_request_3", "btn_wl_request_4"},
                new String[]{"btn_wl_save_1", "btn_wl_save_2", "btn_wl_save_3", "btn_wl_save_4"},
                "btn_wl_info", "btn_wl_cancel");
        assertEquals(GConstant.info_wl, dialogMessage());
    }

    /**
     * Switch ids take the form sw_<pair>_<side>, for example sw_9_2.
     */
    private static Switch sw(Activity page, int pair, int side) {
        return (Switch) page.findViewById(id(page, "sw_" + pair + "_" + side));
    }

    @Test
    public void accessSendsOneCodePerPairAndKeepsPairsOneToEight() {
        AccessPage page = startPage(R.id.access_page, AccessPage.class);
        click(page, R.id.btn_ac_request);
        assertEquals("!!*5678*82*A01?", sent());
        click(page, R.id.btn_ac_save);
        // With untouched switches the save lists ten two-digit values, each followed by a newline,
        // the last one included.
        assertEquals("!!*5678*82*A01*03\n03\n02\n02\n00\n00\n00\n00\n00\n00\n", sent());

        // Each pair's value counts side 1 as 1 and side 2 as 2: pair 1 drops from 03 to 02 when
        // side 1 is unchecked, pair 5 gets 01 with side 1 on, and pair 9 gets 03 with both on.
        sw(page, 1, 1).setChecked(false);
        sw(page, 5, 1).setChecked(true);
        sw(page, 9, 1).setChecked(true);
        sw(page, 9, 2).setChecked(true);
        click(page, R.id.btn_ac_save);
        assertEquals("!!*5678*82*A01*02\n03\n02\n02\n01\n00\n00\n00\n03\n00\n", sent());

        // On the new page pairs 1 and 5 keep their saved state but pair 9 is back off, so only
        // pairs one to eight are kept.
        page = open(R.id.access_page, AccessPage.class);
        assertFalse(sw(page, 1, 1).isChecked());
        assertTrue(sw(page, 1, 2).isChecked());
        assertTrue(sw(page, 5, 1).isChecked());
        assertFalse(sw(page, 9, 1).isChecked());
        click(page, R.id.btn_ac_info_1);
        assertEquals(GConstant.info_ac_1, dialogMessage());
        click(page, R.id.btn_ac_info_2);
        assertEquals(GConstant.info_ac_2, dialogMessage());
    }

    @Test
    public void outputsRequestSaveAndKeepFourNames() {
        OutPage page = startPage(R.id.out_page, OutPage.class);
        click(page, R.id.btn_op_request);
        assertEquals("!!*5678*82*O01?", sent());
        type(page, R.id.et_op_1, "pump");
        type(page, R.id.et_op_2, "light");
        type(page, R.id.et_op_4, "gate");
        // The counter follows the last field typed: "gate" gives 4/10.
        assertEquals("4/10", text(page, R.id.text_counter));
        click(page, R.id.btn_op_save);
        // An empty third output still takes its own line, giving two newlines between light and
        // gate.
        assertEquals("!!*5678*82*O01*pump\nlight\n\ngate", sent());
        type(page, R.id.et_op_3, "$5 a\\b");
        click(page, R.id.btn_op_save);
        assertEquals("!!*5678*82*O01*pump\nlight\n$5 a\\b\ngate", sent());
        page = open(R.id.out_page, OutPage.class);
        assertEquals("gate", text(page, R.id.et_op_4));
        click(page, R.id.btn_op_info);
        assertEquals(GConstant.info_out, dialogMessage());
        click(page, R.id.btn_op_cancel);
        assertTrue(page.isFinishing());
    }

    @Test
    public void installerTextRequestSaveAndKeep() {
        NasbPage page = startPage(R.id.nasb_page, NasbPage.class);
        click(page, R.id.btn_nasb_request);
        // The installer text uses code I15 and, unlike the name lists, a single field.
        assertEquals("!!*5678*82*I15?", sent());
        type(page, R.id.et_nasb_1, "Ali 0912");
        // The limit here is 30, and "Ali 0912" is eight characters long.
        assertEquals("8/30", text(page, R.id.text_counter));
        click(page, R.id.btn_nasb_save);
        assertEquals("!!*5678*82*I15*Ali 0912", sent());
        page = open(R.id.nasb_page, NasbPage.class);
        assertEquals("Ali 0912", text(page, R.id.et_nasb_1));
        type(page, R.id.et_nasb_1, "$5 a\\b");
        click(page, R.id.btn_nasb_save);
        assertEquals("!!*5678*82*I15*$5 a\\b", sent());
        click(page, R.id.btn_nasb_info);
        assertEquals(GConstant.info_nasb, dialogMessage());
        click(page, R.id.btn_nasb_cancel);
        assertTrue(page.isFinishing());
    }

    @Test
    public void triggerButtonsSendTheirCommandWithTheTextAndInfoSendsNothing() {
        TrigPage page = startPage(R.id.trig_page, TrigPage.class);
        type(page, R.id.et_trig_1, "door open");
        // The trigger text allows 50 characters, and "door open" counts 9.
        assertEquals("9/50", text(page, R.id.text_counter));
        for (int n = 1; n <= 5; n++) {
            click(page, id(page, "btn_trig_" + n));
            // Button n sends command 9n, from 91 to 95, then a star and the same text, with no 82
            // in between.
            assertEquals("!!*5678*9" + n + "*door open", sent());
        }
        click(page, R.id.btn_trig_info);
        assertEquals(GConstant.info_trig, dialogMessage());
        // sent() cleared the last SMS, so a null here shows the info click sent none.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        page = open(R.id.trig_page, TrigPage.class);
        assertEquals("door open", text(page, R.id.et_trig_1));
        type(page, R.id.et_trig_1, "$5 a\\b");
        click(page, R.id.btn_trig_1);
        assertEquals("!!*5678*91*$5 a\\b", sent());
    }

    /** Clicks add on the charge page and OK in the voucher dialog with the given code. */
    private static void addVoucher(ChargePage page, String code) {
        click(page, R.id.btn_cp_add);
        // The voucher dialog is the latest dialog shown after the add click.
        Dialog voucher = ShadowDialog.getLatestDialog();
        ((EditText) voucher.findViewById(R.id.PWeditTextVoucher)).setText(code);
        voucher.findViewById(R.id.PWbuttonVoucherOK).performClick();
        // The dialog must be closed once OK is clicked.
        assertFalse(voucher.isShowing());
    }

    @Test
    public void chargeSavesChecksAddsVouchersAndShowsBothInfos() {
        ChargePage page = startPage(R.id.charge_page, ChargePage.class);
        // The charge field starts with *141*1#, and a save appends it right after 81 with no extra
        // star.
        assertEquals("*141*1#", text(page, R.id.et_cp_1));
        click(page, R.id.btn_cp_save);
        assertEquals("!!*5678*81*141*1#", sent());
        type(page, R.id.et_cp_1, "*141*$5#\\");
        click(page, R.id.btn_cp_save);
        assertEquals("!!*5678*81*141*$5#\\", sent());
        click(page, R.id.btn_cp_check);
        // The check button sends code 80 alone, with no text after it.
        assertEquals("!!*5678*80", sent());
        addVoucher(page, "1234567890123456");
        // A voucher goes out under code 99, with *141* before the typed code and # after it.
        assertEquals("!!*5678*99*141*1234567890123456#", sent());

        addVoucher(page, "");
        // An empty voucher code closes the dialog without sending anything.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        click(page, R.id.btn_cp_add);
        Dialog voucher = ShadowDialog.getLatestDialog();
        voucher.findViewById(R.id.PWbuttonVoucherCancel).performClick();
        assertFalse(voucher.isShowing());

        click(page, R.id.btn_cp_info_1);
        assertEquals(GConstant.info_charge_top, dialogMessage());
        click(page, R.id.btn_cp_info_2);
        // The second info button opens its own dialog, closed by its btn_ok, rather than an alert
        // message.
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image.isShowing());
        image.findViewById(R.id.btn_ok).performClick();
        assertFalse(image.isShowing());
        click(page, R.id.btn_cp_cancel);
        assertTrue(page.isFinishing());
    }
}
