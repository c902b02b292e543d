/*
 * Checks the calendar screen that the Home menu entry at index 7 starts. The test builds that
 * activity from the Intent the launcher screen started and reads the list through its adapter.
 * Each matchday takes 11 list positions: a header row followed by 10 match rows. So position (g -
 * 1) * 11 is the header of matchday g. Each match row must show crests that match its club names,
 * no club may play twice in a matchday, and no home-away pair may repeat in the season. The
 * database must hold the same 380 fixtures.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar from the Home menu "Calendario (beta)": the fixtures it writes and shows. */
@RunWith(RobolectricTestRunner.class)
public class CalendarioTest extends AppTestBase {

	/**
	 * Reads the text of the TextView with this id inside a list row; the cast throws
	 * ClassCastException if the id belongs to another kind of view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the drawable resource id that Robolectric recorded for the row's ImageView, so a
	 * crest can be compared with the id the app maps a club name to.
	 */
	static int crest(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void calendarShowsEveryPairOnceHomeAndOnceAway() throws Exception {
		Activity home = launch().get();
		menu(home, 7);
		// The calendar activity is built from the Intent the home activity started, taken from its
		// shadow, and setup() runs it through create, start and resume.
		Calendario c = Robolectric.buildActivity(Calendario.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) c.findViewById(R.id.myCalendario);
		// Today the season is over: the list ends scrolled to the last matchday.
		waitFor(() -> list.getAdapter().getCount() == 38 * 11 && list.getFirstVisiblePosition() == 37 * 11);
		// 38 matchdays of 11 rows make 418 entries; the first visible one, 37 * 11 = 407, is the
		// header of matchday 38.
		assertEquals(37 * 11, list.getFirstVisiblePosition());
		assertEquals(38 * 11, list.getAdapter().getCount());

		Set<String> pairs = new HashSet<String>();
		for (int g = 1; g <= 38; g++) {
			// Headers sit at 0, 11, 22 and so on: for g = 3 the header is position 22 and its ten
			// matches are positions 23 to 32.
			View header = list.getAdapter().getView((g - 1) * 11, null, list);
			assertEquals("Giornata " + g, text(header, R.id.layoutViewGiornataTVSquadraCasa));
			// A header reuses the match row layout, with its title in the home-club text view and
			// the home crest hidden.
			assertEquals(View.GONE, header.findViewById(R.id.layoutViewGiornataIVSquadraCasa).getVisibility());
			Set<String> clubs = new HashSet<String>();
			for (int m = 1; m <= 10; m++) {
				View row = list.getAdapter().getView((g - 1) * 11 + m, null, list);
				String casa = text(row, R.id.layoutViewGiornataTVSquadraCasa);
				String ospite = text(row, R.id.layoutViewGiornataTVSquadraTrasferta);
				assertEquals(CustomTabActivity.getResourceSquadrafromNomeSquadra(casa), crest(row, R.id.layoutViewGiornataIVSquadraCasa));
				assertEquals(CustomTabActivity.getResourceSquadrafromNomeSquadra(ospite), crest(row, R.id.layoutViewGiornataIVSquadraTrasferta));
				// Both adds must succeed, so a club already seen in this matchday fails the test;
				// ten rows then leave 20 distinct clubs in the set.
				assertTrue(clubs.add(casa) && clubs.add(ospite));
				// The key keeps the home-away order, so A-B and B-A are different pairs, and the
				// same fixture appearing in any two matchdays fails the test.
				assertTrue(pairs.add(casa + "-" + ospite));
			}
			assertEquals(20, clubs.size());
		}
		// 380 different home-away pairs among the 20 clubs of the code's list: each pair once each way.
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 20; j++)
				if (i != j)
					assertTrue(pairs.contains(CustomTabActivity.getSquadraFromNumber(i) + "-" + CustomTabActivity.getSquadraFromNumber(j)));

		// A new MyDatabase on the calendar's context checks that the 380 fixtures shown, 38 times
		// 10, were also written as rows.
		MyDatabase db = new MyDatabase(c);
		db.open();
		assertEquals(380, db.fetchGiornate().getCount());
		db.close();
	}
}
