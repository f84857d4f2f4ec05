import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Each test starts BallOnTheWall in MicroEmulator and plays it through its canvases' keys. */
public class BallOnTheWallTest {

    /**
     * Key codes that FullCanvas delivers for the left and right soft keys.
     */
    static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;
    /**
     * Menu entries in order, so entry n is ENTRIES[n - 1], matching the 1-based game.no.
     */
    static final String[] ENTRIES = {"Start2play", "Game2play", "How2play", "Sound(on)", "Top Score", "About", "Exit"};

    /**
     * Collects every line the MIDlet prints, including the "Sound:" lines that tell whether a tune
     * played.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PrintStream stdout = System.out;
    BallOnTheWall game;

    @Before
    public void start() {
        // Autoflush makes each println reach out at once, so counts taken mid-test are current.
        System.setOut(new PrintStream(out, true));
        // Runs the MIDlet through the system class loader with record stores in memory, so a top
        // score is only what a test itself saves.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "BallOnTheWall"});
        game = (BallOnTheWall) MIDletBridge.getCurrentMIDlet();
    }

    @After
    public void stop() {
        System.setOut(stdout);
        // The MIDlet's timer runs on after the test, and a paused game makes no sound.
        game.checkPause = true;
    }

    @Test
    public void startShowsLoadingBarThenIntroAndFireOpensMenuWhichAResumeKeeps() throws Exception {
        // Screen 1 with introcnt above 2 is what this test takes as a filled loading bar.
        await("the loading bar to fill", () -> game.screen == 1 && game.introcnt > 2);
        assertSame(game.intro, game.display.getCurrent());
        // The limit -1 keeps a trailing empty piece, so pieces minus one counts occurrences: one
        // "Sound:" line gives two pieces, hence 1.
        assertEquals("the intro tune plays once", 1, out.toString().split("Sound:", -1).length - 1);
        game.intro.keyPressed(key(Canvas.FIRE));
        await("the menu", () -> game.screen == 2);
        assertEquals("Start2play", paint(game.intro::paint).highlighted);
        // A pause followed by a resume must leave the menu (screen 2) up instead of restarting the
        // intro.
        MIDletBridge.getMIDletAccess(game).pauseApp();
        MIDletBridge.getMIDletAccess(game).startApp();
        assertEquals(2, game.screen);
    }

    @Test
    public void menuBulletScrollsOverSevenEntriesAndWrapsAtBothEnds() {
        toMenu();
        // Seven DOWN presses then seven UP; DOWN expects i % 7 + 1 (i = 1 gives 2, i = 7 wraps to
        // 1), UP expects 15 - i (i = 8 wraps to 7, i = 14 gives 1).
        for (int i = 1; i <= 14; i++) {
            game.intro.keyPressed(key(i <= 7 ? Canvas.DOWN : Canvas.UP));
            int no = i <= 7 ? i % 7 + 1 : 15 - i;
            assertEquals(no, game.no);
            Screen menu = paint(game.intro::paint);
            assertEquals(ENTRIES[no - 1], menu.highlighted);
            assertEquals("the bullet stays beside " + menu.highlighted, menu.bulletY, menu.highlightedY);
            // The bullet stays within 15..55 across seven entries, so the list scrolls under it.
            assertTrue(menu.bulletY >= 15 && menu.bulletY <= 55);
        }
    }

    @Test
    public void racketMovesAndReturnsTheBallAfterItsFloorBounce() {
        play();
        game.gameCanvas.keyPressed(key(Canvas.LEFT));
        await("the racket to move left", () -> game.lx <= 20);
        game.gameCanvas.keyReleased(key(Canvas.LEFT));
        // The racket must have moved from 50 in whole steps of 7, e.g. 50, 43, 36, 29, 22, 15.
        assertEquals(0, (50 - game.lx) % 7);
        await("the ball to be returned", () -> game.bounce == 1);
        assertEquals(0, game.miss);
    }

    @Test
    public void elementAppearsAtTheHundredthFrameAndFallsForTenPoints() {
        play();
        // elmtime 99 makes the next frame the hundredth, and the parked ball sits where the first
        // element appears.
        setBetweenFrames(() -> { game.elmtime = 99; parkReturningBallOnFirstElement(); });
        await("the element's points", () -> game.fscore == 1);
        assertEquals(1, game.elm);
        assertEquals(2, game.fall1);
        assertEquals(1, game.score);
    }

    @Test
    public void levelTwoAddsASecondBallAndDoublePointsUntilThatBallIsLost() {
        play();
        // Score 25 is set so that the next frame reaches level 2 while the element is due.
        setBetweenFrames(() -> { game.score = 25; game.elmtime = 99; parkReturningBallOnFirstElement(); });
        await("level 2", () -> game.level == 2);
        await("the element's points", () -> game.fscore == 2);
        await("the second ball to be lost", () -> game.level == 1);
        assertEquals(1, game.miss);
        assertEquals(0, game.score);
        // Losing the second ball drops to level 1 and counts a miss and resets score, but fscore
        // keeps the doubled points.
        assertEquals(2, game.fscore);
    }

    @Test
    public void secondBallLostInABurstLeavesTheFirstBallsBurstToEndInAMiss() {
        play();
        // Zero angles with burst counters 5 and 9 put both balls into bursts at level 2, the
        // second ending after the first.
        setBetweenFrames(() -> { game.level = 2; game.ang = 0; game.ballgo = 5; game.ang1 = 0; game.ballgo1 = 9; });
        await("a miss for each burst", () -> game.miss == 2);
        assertEquals(1, game.level);
    }

    @Test
    public void rightSoftKeyPausesAndResumesAndAHiddenGamePausesItself() throws Exception {
        play();
        await("a few frames", () -> game.elmtime > 3);
        game.gameCanvas.keyPressed(SOFT_RIGHT);
        assertTrue(paint(game.gameCanvas::paint).text.contains("PAUSED"));
        // Snapshots taken while paused; unchanged after 500 ms, they show no frame ran.
        int elmtime = game.elmtime, bx = game.bx, by = game.by;
        Thread.sleep(500);
        assertEquals(elmtime, game.elmtime);
        assertEquals(bx, game.bx);
        assertEquals(by, game.by);
        game.gameCanvas.keyPressed(SOFT_RIGHT);
        await("the game to go on", () -> game.elmtime > elmtime + 1);
        // Showing another Displayable hides the canvas, which must set checkPause on its own.
        game.display.setCurrent(new Form("Call"));
        await("the hidden game to pause", () -> game.checkPause);
    }

    @Test
    public void keyReleasedWhilePausedStopsTheRacket() {
        play();
        game.gameCanvas.keyPressed(key(Canvas.LEFT));
        // The release arrives while paused; after the resume lx must stay put, so the release was
        // honoured.
        game.gameCanvas.keyPressed(SOFT_RIGHT);
        game.gameCanvas.keyReleased(key(Canvas.LEFT));
        game.gameCanvas.keyPressed(SOFT_RIGHT);
        int lx = game.lx, elmtime = game.elmtime;
        await("a few frames", () -> game.elmtime > elmtime + 3);
        assertEquals(lx, game.lx);
    }

    @Test
    public void leftSoftKeyOpensMenuWhoseFirstEntryContinuesTheSameGame() {
        play();
        // A nonzero fscore tells a continued game from a fresh one, which resets it to 0.
        setBetweenFrames(() -> game.fscore = 2);
        game.gameCanvas.keyPressed(SOFT_LEFT);
        await("the menu", () -> game.display.getCurrent() == game.intro);
        assertEquals("Continue2play", paint(game.intro::paint).highlighted);
        int elmtime = game.elmtime;
        game.intro.keyPressed(key(Canvas.FIRE));
        // A changed elmtime shows frames run again after the return.
        await("the game to go on", () -> game.display.getCurrent() == game.gameCanvas && game.elmtime != elmtime);
        assertEquals(2, game.fscore);
    }

    @Test
    public void fifthMissEndsTheGameSavesTheTopScoreAndPlayAgainStartsAfresh() {
        play();
        // Four misses make the next one the fifth; fscore 3 must appear as 30 and be saved as 3.
        setBetweenFrames(() -> { game.miss = 4; game.fscore = 3; });
        await("game over", () -> game.display.getCurrent() instanceof BallOnTheWall.Gameover);
        assertTrue(paint(((BallOnTheWall.Gameover) game.display.getCurrent())::paint).text.contains("30"));
        assertEquals(3, game.HighScoreDisplayDB());
        ((BallOnTheWall.Gameover) game.display.getCurrent()).keyPressed(key(Canvas.FIRE));
        await("the menu", () -> game.display.getCurrent() == game.intro && game.screen == 2);
        assertEquals("Play Again", paint(game.intro::paint).highlighted);
        game.intro.keyPressed(key(Canvas.FIRE));
        await("a fresh game", () -> game.display.getCurrent() == game.gameCanvas);
        assertEquals(0, game.miss);
        assertEquals(0, game.fscore);
    }

    @Test
    public void topScoreIsKeptWhenNotBeaten() {
        // Preloads a top score of 130, above the 3 this game ends with, so it must stay.
        game.HighScore(130);
        play();
        setBetweenFrames(() -> { game.miss = 4; game.fscore = 3; });
        await("game over", () -> game.display.getCurrent() instanceof BallOnTheWall.Gameover);
        assertEquals(130, game.HighScoreDisplayDB());
    }

    @Test
    public void textScreensOpenFormsWhoseBackReturnsToMenu() {
        toMenu();
        // Entries 2, 3 and 6 are Game2play, How2play and About.
        for (int entry : new int[] {2, 3, 6}) {
            choose(entry);
            await(ENTRIES[entry - 1], () -> game.display.getCurrent() instanceof Form);
            Form form = (Form) game.display.getCurrent();
            assertEquals(ENTRIES[entry - 1], form.getTitle());
            assertTrue(form.size() == 1);
            // Fires the form's back command through the display access, as a soft-key press on the
            // command would.
            MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(game.cmBack, form);
            await("the menu", () -> game.display.getCurrent() == game.intro && game.screen == 2);
        }
    }

    @Test
    public void soundOffSilencesMissAndGameOverTunes() {
        toMenu();
        choose(4);
        await("Sound(off)", () -> game.sound == 1);
        assertEquals("Sound(off)", paint(game.intro::paint).highlighted);
        // Bytes heard so far; only output after this point must hold no tune.
        int heard = out.size();
        choose(1);
        awaitGame();
        setBetweenFrames(() -> game.miss = 4);
        await("game over", () -> game.display.getCurrent() instanceof BallOnTheWall.Gameover);
        assertFalse(out.toString().substring(heard).contains("Sound:"));
    }

    @Test
    public void topScoreShowsSavedScoreTimesTen() {
        game.HighScore(130);
        toMenu();
        choose(5);
        await("Top Score", () -> game.screen == 5);
        // A saved 130 is shown as 1300.
        assertTrue(paint(game.intro::paint).text.contains("You scored: 1300"));
        game.intro.keyPressed(key(Canvas.FIRE));
        await("the menu", () -> game.screen == 2);
    }

    @Test
    public void exitEndsTheMidlet() {
        toMenu();
        choose(7);
        // The MIDlet has ended once the bridge no longer returns it.
        await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
    }

    void toMenu() {
        // introReady 5 marks the intro as ready for FIRE.
        await("the intro", () -> game.introReady == 5);
        game.intro.keyPressed(key(Canvas.FIRE));
        await("the menu", () -> game.screen == 2);
    }

    void choose(int entry) {
        // Presses DOWN until no equals entry; wrapping makes every entry 1..7 reachable, and any
        // other value loops until the test runner stops it.
        while (game.no != entry) {
            game.intro.keyPressed(key(Canvas.DOWN));
        }
        game.intro.keyPressed(key(Canvas.FIRE));
    }

    void play() {
        toMenu();
        choose(1);
        awaitGame();
    }

    void awaitGame() {
        // game1 == 2 is taken as the game running.
        await("the game", () -> game.display.getCurrent() == game.gameCanvas && game.game1 == 2);
    }

    /** Sets fields on the event thread that paints the frames, so that none sees half of them. */
    void setBetweenFrames(Runnable set) {
        AtomicBoolean done = new AtomicBoolean();
        // callSerially runs the setter on the event thread between paints; done lets await return
        // only after it ran.
        game.display.callSerially(() -> { set.run(); done.set(true); });
        await("the fields to be set", done::get);
    }

    /** A returning ball (bounce 2) that ang 5 leaves standing on the first element's place. */
    void parkReturningBallOnFirstElement() {
        // bounce 2 marks the ball as on its way back.
        game.bx = 15; game.by = 15; game.bounce = 2; game.ang = 5;
    }

    /** The key code that the emulator sends for a game action. */
    int key(int gameAction) {
        // All canvases here share the intro's key mapping, so its getKeyCode serves for the game
        // and game-over canvases too.
        return game.intro.getKeyCode(gameAction);
    }

    static void await(String what, BooleanSupplier done) {
        // Gives each condition 15 seconds, polled every 10 ms, before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    static Screen paint(Consumer<Graphics> paint) {
        Screen screen = new Screen();
        // Paint draws into the recorder, not onto a display, so no pixels are produced.
        paint.accept(screen);
        return screen;
    }

    /** Takes what a screen's paint writes: each string, and the one in the highlight colour. */
    static class Screen extends Graphics {
        final List<String> text = new ArrayList<>();
        String highlighted;
        /**
         * color keeps the last setColor so getColor and drawString see it; the y fields record
         * where the highlighted string and the bullet were drawn.
         */
        int color, highlightedY, bulletY;

        public void setColor(int rgb) { color = rgb; }
        public int getColor() { return color; }
        public void setFont(Font font) { }
        public void fillRect(int x, int y, int width, int height) { }
        /**
         * Only an image drawn at x 7 counts as the bullet.
         */
        public void drawImage(Image img, int x, int y, int anchor) { if (x == 7) bulletY = y; }

        public void drawString(String str, int x, int y, int anchor) {
            text.add(str);
            // Strings in 0xB8DA1B are the highlighted entry; if several are drawn, the last one
            // wins.
            if (color == 0xB8DA1B) {
                highlighted = str;
                highlightedY = y;
            }
        }
    }
}
