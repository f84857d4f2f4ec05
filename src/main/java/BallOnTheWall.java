/*
 * Runs a squash-style wall game on a Nokia full-screen canvas, keeping all state in public fields
 * of the MIDlet that the nested canvases and the timer task reach through their outer reference.
 * startApp loads images and schedules one FieldMover every 110 ms. Each tick calls
 * GameCanvas.scroll when screen is 10 and Intro.scroll1 otherwise, and both end by requesting a
 * repaint. The paint methods do most of the work: GameCanvas.paint moves the balls, scores and
 * counts misses, and Intro.paint draws the loading bar, intro and menu and switches the display by
 * screen. Five misses hand over to Gameover, which keeps the top score in a record store.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The nested canvases and the timer task are static classes that hold a reference to this
 * instance, so these fields are how input handling, the timer thread and painting pass state to
 * each other.
 */
public class BallOnTheWall extends MIDlet {

/**
 * Set once in the constructor; every screen change in this class goes through its setCurrent.
 */
Display display;

Intro intro;
GameCanvas gameCanvas;
Gameover gameover;

/**
 * Built during field initialisation and scheduled once in startApp, since a TimerTask throws if it
 * is scheduled a second time.
 */
FieldMover mover = new FieldMover(this);
Timer timer = new Timer();

public Image imggameover;	
public Image imgintro;

public Image loading;
public Image menutitle;
public Image bullet;
/**
 * Kept between 1 and 7 by Intro.keyPressed, which wraps it at both ends; Intro.paint highlights
 * the menu line with this number and scroll1 picks the action by it.
 */
public int no;
public int points;
/**
 * Set to 1 by Gameover; when the menu next starts a game, Intro.paint calls PlayAgain and sets it
 * back to 0.
 */
public int gameend;
/**
 * Set to 1 on every game frame and to 0 by Gameover; while it is 1 the first menu line reads
 * "Continue2play".
 */
public int game;

/**
 * Counts intro frames from 1 to 11 and then restarts at 0, which drives the blinking marker.
 */
public int introcnt;
/**
 * Per-level award count: reaching 25 on level 1 starts level 2, and losing the second ball sets it
 * back to 0. fscore keeps the game total.
 */
public int score;
/**
 * Vertical shift of the menu text, 0, -10 or -20, so items 6 and 7 can scroll up under the bullet,
 * which stops at y 55.
 */
public int add;
public int x;

/**
 * One shared scratch buffer for all four tones; loadSound copies out only the bytes it read, so
 * the loads below do not overwrite each other's data.
 */
byte[] soundBuffer = new byte[200];
/**
 * Field initialisers run in textual order, so soundBuffer must stay declared above these four
 * loads.
 */
Sound introSound =
loadSound(this, "/intro.ott", soundBuffer);
Sound hitSound =
loadSound(this, "/ballhit.ott", soundBuffer);
Sound missSound =
loadSound(this, "/miss.ott", soundBuffer);
Sound overSound =
loadSound(this, "/over.ott", soundBuffer);


public boolean leftFace;
/**
 * While true, GameCanvas.paint draws only the PAUSED banner and scroll skips all movement; it is
 * set when the game canvas is hidden and toggled by key -7.
 */
public boolean checkPause;
public Image imgmenu;
public Image gamebg;
public Image racqet;
public Image b1;
public Image b2;
public Image b3;
public Image b4;
public Image b5;
public Image b6;
public Image b7;
public Image tr;
public Image bot1;
public Image bot2;
public Image bot3;
public Image bot4;
public Image guitar;

/**
 * Selects what the timer and Intro.paint do: 0 loading, 1 intro, 2 menu, 3, 4 and 6 text forms, 5
 * top score, 7 exit, 10 game, 15 game over.
 */
public int screen;
/**
 * Counts Intro paints, and the loading bar grows with it.
 */
public int count;
public int x1;
/**
 * Becomes 5 on each intro frame, and only then does a fire press move from the intro to the menu.
 */
public int introReady;

public int selectx;
/**
 * Bullet y on the menu, moved in steps of 10 between 15 and 55.
 */
public int selecty;
/**
 * Row of the bullet within the visible menu, 1 to 5, while no runs 1 to 7.
 */
public int selectno;

/**
 * Each of these four is 1 while its key is held: keyPressed sets it, keyReleased clears it, and
 * scroll moves the racket 7 pixels per tick while it stays 1.
 */
public int up;
public int down;
public int right;
public int left;
/**
 * One-shot latch that Intro.keyPressed sets and scroll1 consumes on the next tick.
 */
public int fire;
/**
 * 0 means sound on; each play call is guarded by sound==0.
 */
public int sound=0;
/**
 * Top score read from the store when Gameover is built.
 */
public int fsc;

/**
 * Counts intro frames and is never reset, so the intro tone starts only on the first intro frame
 * of the run.
 */
public int mnt;
/**
 * Set to 2 after each full game frame and to 0 when leaving the game; scroll pauses a hidden game
 * canvas only when it is 2.
 */
public int game1;
/**
 * Screen size taken from GameCanvas in its constructor and reused to lay out the other screens.
 */
public int WD;
public int HT;
public int xy;
public int lx;
public int ly;
/**
 * Position of the first ball, moved by paint each frame according to ang.
 */
public int bx;
public int by;
/**
 * Direction code for ball 1: 1, 2, 3 step up-left, up and up-right; 4 and 6 step left and right; 5
 * holds still; 7, 8, 9 step down-left, down and down-right. 0 stops the ball.
 */
public int ang;
/**
 * Set to 1 by scroll or fire when the ball is in the racket box; the next paint turns it into a
 * direction and clears it.
 */
public int hit;
public int dr;

/**
 * Frames flown since the racket hit (bounce 1); at 8 the ball reaches the wall.
 */
public int dist;
/**
 * Frames counted since the ball left the wall; it picks the growing image and triggers a miss at
 * 50 or 60, or the flash at 25.
 */
public int dist1;
public int dist2;
/**
 * Phase of ball 1: 1 after a racket hit, 2 coming back from the wall, 3 and 4 after touching the
 * floor at y 55. Racket returns need a value of 3 or more.
 */
public int bounce;
/**
 * Set to 1 when an up-left shot reaches the wall with x between 21 and 39, letting the falling
 * ball rebound off the lower-left corner.
 */
public int wall;

/**
 * Per element: 0 absent, 1 standing, 2 knocked down. A knocked element can be brought back by the
 * 100-frame timer.
 */
public int fall1;
public int fall2;
public int fall3;
public int fall4;
public int fall5;
public int fall6;

/**
 * Runs from 1 to 10 while the expanding flash is drawn; at 10 a miss is counted.
 */
public int ballgo;
/**
 * Game total shown as fscore*10 and compared with the stored top score.
 */
public int fscore;

/**
 * Only 1 or 2 here; 2 adds the second ball and doubles each award.
 */
public int level;
/**
 * Random pick from 0 to 2, mapped to ang 7, 8 or 9 for a fresh ball.
 */
public int ts1;
/**
 * Five misses end the game.
 */
public int miss;
public int levtime;
/**
 * Number of elements released so far; element k is drawn standing only once elm is at least k.
 */
public int elm;
/**
 * y of the rising award label: it starts at 50 and drops 10 per frame while trace is 1.
 */
public int mr;
/**
 * Set by a racket hit or a knocked element; it starts the award label, and the points are added
 * when the label finishes.
 */
public int trace;
/**
 * Frame count toward the next element, wrapping at 100.
 */
public int elmtime;

public int lx1;
public int ly1;
/**
 * Second-ball counterparts of the ball-1 fields, used only on level 2; losing this ball sends the
 * game back to level 1.
 */
public int bx1;
public int by1;
public int ang1;
public int hit1;
public int dra;

public int dista;
public int dista1;
public int dista2;
public int bounce1;
public int wall1;

public int falla1;
public int falla2;
public int falla3;
public int falla4;
public int falla5;
public int falla6;

public int ballgo1;
/**
 * A new Random is built at each use.
 */
private Random mRandom;
  
	/**
	 * Name of the record store that holds the top score as record 1.
	 */
	static final String DBNAME = "ball10";
  
    public boolean highscorecheck=true;
    public boolean highscoretext=false;
  
/**
 * Hosts the three text forms that Game2play builds.
 */
Text text;
/**
 * One BACK command shared by all text forms; commandAction compares it by identity.
 */
Command cmBack;

/**
 * Builds the canvases first so that WD and HT are known before any screen is painted. Gameover is
 * built later, by End.
 */
public BallOnTheWall() {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        text = new Text(this);
        cmBack=new Command("BACK",Command.EXIT,1);
        display = Display.getDisplay(this);
}


/** Creates a new instance of Gameover */
public void End()
{ 
    // Each call builds a fresh Gameover, whose constructor records the score and plays the end
    // tone.
    gameover = new Gameover(this);
    display.setCurrent(gameover);
}


/**
 * Saves the score as the top score. Record-store errors are swallowed, and true is
 * returned in every case.
 */
public boolean HighScore(int score)
    {
         RecordStore rs = null;
         byte[] data1 = new byte[1];
	 try
	 {
		 // Opening with create set to true makes the store if it is absent; a store with no record
		 // makes getRecord(1) throw InvalidRecordIDException, which is caught just below.
		 rs = RecordStore.openRecordStore(DBNAME, true); 
		 try
		 {
			 data1 = rs.getRecord(1);		 	 	
		 }
		 catch(InvalidRecordIDException e)
		 {	
			data1[0]=0;	 	
		 }
		 rs.closeRecordStore();
		 rs = null;
		 
		 // Deleting and recreating the store makes the new record id 1 again, the id that
		 // HighScoreDisplayDB reads.
		 RecordStore.deleteRecordStore(DBNAME);
		 rs = RecordStore.openRecordStore(DBNAME, true); 
		 // The total is kept in four bytes, high byte first.
		 data1 = new byte[4];
		 // For example, 300 is stored as bytes 0, 0, 1, 44.
		 data1[0]=(byte)(score>>24); data1[1]=(byte)(score>>16); data1[2]=(byte)(score>>8); data1[3]=(byte) score;
		 rs.addRecord(data1,0, data1.length);
		 rs.closeRecordStore();
	 }
	 catch (RecordStoreException e)
	 {
	 }
	return true;
    }
    
    /**
     * Returns the stored top score, or 0 when the store is empty or fails; it is called on every
     * paint of the top-score screen.
     */
    public int HighScoreDisplayDB()
    {
        RecordStore rs = null;
        byte[] data = new byte[1];
	
	try
	{
		rs = RecordStore.openRecordStore(DBNAME, true); 
		 try
		 { 
    		  data = rs.getRecord(1);
    		  rs.closeRecordStore();
    		  rs = null;
    		  int top=0;
    		  // Folds the bytes high byte first: 0, 0, 1, 44 gives (1<<8)|44 = 300. The mask keeps
    		  // bytes above 127 from sign-extending.
    		  for(int i=0;i<data.length;i++){top=(top<<8)|(data[i]&0xFF);}
    		  return top;
    	   }
    	   catch (InvalidRecordIDException e)
    	   {
    		  data[0]=0;
    		  rs.closeRecordStore();
    		  rs = null;
    		  return 0;
    	   }
	}
	catch (RecordStoreException e)
	{
	      // Any other record-store failure also reads as 0.
	      return 0;
	}
    }
    
    
    /**
     * Resets the round for a new game after game over, including misses, both scores, elements and
     * the idle second ball. It is called from Intro.paint when screen becomes 10 with gameend set.
     */
    public void PlayAgain()
{
    highscorecheck=true;
    highscoretext=false;
    
    // Stops any tone still playing so the game-over tune does not run into the new round.
    missSound.stop();
    hitSound.stop();
    overSound.stop();

    lx=50; ly=30; bx=50; by=25; bx1=35; by1=25; level=1;

    dist=0;
    dist1=0;
    dista=0;
    dista1=0;
    bounce=2;
    bounce1=0;
    ballgo=0;
    ballgo1=0;
    trace=0;
    // Ball 1 starts as if coming back from the wall (bounce 2) heading down-left (ang 7) from
    // 50,25.
    hit=0; hit1=0; wall=0; wall1=0; ang=7;
    ang1=0;
    miss=0;
    score=0;
    fscore=0;
    elmtime=0;
    elm=0;
    fall1=0; fall2=0; fall3=0; fall4=0; fall5=0; fall6=0;
    left=0; right=0; up=0; down=0; selectx=0; selecty=15;
    selectno=1;


}

/**
 * Reads a tone resource with one read into the shared buffer, copies the bytes read into an
 * exact-size array and wraps it as a Nokia tone Sound. Any exception is printed and gives null.
 */
public static Sound loadSound(MIDlet midlet, String name, byte[] buffer) {
    try {
        DataInputStream dis =
             new DataInputStream(
                 midlet.getClass().getResourceAsStream(name));
        // A single read call, so at most buffer.length bytes, 200 here, are used.
        int length = dis.read(buffer);
        // At end of stream read returns -1, the array allocation then throws, and the catch
        // returns null.
        byte[] soundData = new byte[length];
        System.arraycopy(buffer, 0, soundData, 0, soundData.length);
        Sound sound = new Sound(soundData, Sound.FORMAT_TONE);
        dis.close();
        return sound;
    }
    catch(Exception ioe) {
        ioe.printStackTrace();
    }
    // startApp calls setGain on all four sounds, so each resource must load.
    return null;
    
}

public void startApp() {
      // A resume calls startApp again, and the game goes on where it was on its one timer.
      if(display.getCurrent()!=null){return;}
        
      // One try covers every image, so the first failing load leaves all later images unloaded.
      try{
	
	bullet=Image.createImage("/bullet.png");	
        imgintro = Image.createImage("/intro.png");
        loading = Image.createImage("/loading.png");
	imgmenu = Image.createImage("/bgmenu.png");
	menutitle = Image.createImage("/menutitle.png");
	gamebg = Image.createImage("/gamebg.png");
	racqet = Image.createImage("/racqet.png");
	b1=Image.createImage("/b1.png");
	b2=Image.createImage("/b2.png");
	b3=Image.createImage("/b3.png");
	b4=Image.createImage("/b4.png");
	b5=Image.createImage("/b5.png");
	b6=Image.createImage("/b6.png");
	b7=Image.createImage("/b7.png");
	tr=Image.createImage("/tr.png");
	bot1=Image.createImage("/bot1.png");
	bot2=Image.createImage("/bot2.png");
	bot3=Image.createImage("/bot3.png");
	bot4=Image.createImage("/bot4.png");
	guitar=Image.createImage("/guitar.png");
	imggameover=Image.createImage("/gameover.png");

	}
        catch(Exception e){}

// Starts on the loading screen with the menu bullet on the first item.
screen=0;
count=0;
up=0;
down=0;
fire=0;
sound=0;
selectx=0;
selecty=15;
selectno=1;
no=1;
// Same starting positions as PlayAgain: racket at 50,30, ball 1 at 50,25 and ball 2 at 35,25.
lx=50; ly=30; bx=50; by=25; fall1=0; fall2=0; fall3=0; fall4=0; fall5=0; fall6=0; lx1=50; ly1=30;  bx1=35; by1=25; mr=50; trace=0; level=1;
bounce=2;
ang=7;

// 255 is the top of the gain range; hits and misses play quieter.
introSound.setGain(255);
hitSound.setGain(150);
missSound.setGain(150);
overSound.setGain(255); 

// The timer runs the mover every 110 ms, about 9 ticks a second. Every count of ticks or paints
// in the game assumes this rate.
timer.schedule(mover, 0, 110);

// With screen 0, the first Intro paints show the loading bar.
display.setCurrent(intro);	
        
        
}

/**
 * Pausing is handled by GameCanvas.scroll, which sets checkPause once the game canvas is no longer
 * shown.
 */
public void pauseApp() {}

/**
 * Stopping the timer ends the ticks that drive scroll and scroll1; menu item 7 calls this before
 * notifyDestroyed.
 */
public void destroyApp(boolean unconditional) { timer.cancel(); }


/**
 * Game screen: scroll handles the racket and returns on each tick, paint moves both balls and
 * scores, and both are synchronized on this canvas so they never interleave.
 */
public static class GameCanvas extends FullCanvas 
{

private final BallOnTheWall outer;

/* Creates a new instance of Game */
public GameCanvas(BallOnTheWall parent)
{

// Resets the high-score flags and captures the full-screen size for the whole MIDlet.
outer = parent;
    	outer.highscorecheck=true;
    	outer.highscoretext=false; 

	outer.WD = getWidth();
	outer.HT = getHeight();
}

/**
 * Runs one game frame per repaint: elements, ball 1, ball 2 on level 2, the racket, the miss
 * flash, the award label and the status bar, in that order.
 */
public synchronized void paint(Graphics g)
{
// Marks a game as running, so the menu shows "Continue2play" after a -6 return.
outer.game=1;

if(!outer.checkPause){
DirectGraphics dg = DirectUtils.getDirectGraphics(g);

// The full-screen background erases the previous frame.
g.drawImage(outer.gamebg,0,0,20);
outer.elmtime++;

// every 100 frames the next free element appears
if((outer.elmtime)==100){
outer.elmtime=0;
outer.elm++;
// Releases the first slot that is absent or knocked down, so a knocked element reappears standing.
// Once all six stand, nothing changes except elm.
if(outer.fall1==2||outer.fall1==0){outer.fall1=1;}
else if(outer.fall2==2||outer.fall2==0){outer.fall2=1;}
else if(outer.fall3==2||outer.fall3==0){outer.fall3=1;}
else if(outer.fall4==2||outer.fall4==0){outer.fall4=1;}
else if(outer.fall5==2||outer.fall5==0){outer.fall5=1;}
else if(outer.fall6==2||outer.fall6==0){outer.fall6=1;}
}

// Exactly 25 is reached because level 1 adds 1 per award; the second ball then starts falling
// straight down.
if(outer.score==25&&outer.level==1){
outer.level=2; outer.bounce1=2; outer.ang1=8;
}

// level is only ever 1 or 2, so this block runs on every unpaused frame, and the level-2 block
// further down adds the second ball.
if(outer.level<=2){

	// A ball coming back from the wall knocks element 1 when inside x 13 to 19 and y 11 to 23; the
	// other elements use their own boxes below.
	if(outer.bounce==2&&outer.bx<20&&outer.bx>12&&outer.by<24&&outer.by>10&&outer.fall1==1){
	outer.fall1=2; outer.trace=1;
	}

	// A knocked element is drawn rotated through DirectGraphics, and a standing one only once elm
	// has released it.
	if(outer.fall1==2){dg.drawImage(outer.bot3,13,17,20,90); }
	else{if(outer.elm>=1){
		if(outer.fall1==1){g.drawImage(outer.bot3,15,13,20);
				}}}

	if(outer.bounce==2&&outer.bx<34&&outer.bx>23&&outer.by<24&&outer.by>10&&outer.fall2==1){
	outer.fall2=2; outer.trace=1;
	}	

	if(outer.fall2==2){dg.drawImage(outer.bot2,26,14,20,90);}
	else{if(outer.elm>=2){
		if(outer.fall2==1){g.drawImage(outer.bot2,26,14,20);
				}}}

	if(outer.bounce==2&&outer.bx<92&&outer.bx>85&&outer.by<20&&outer.by>7&&outer.fall3==1){
	outer.fall3=2; outer.trace=1;
	}	

	if(outer.fall3==2){dg.drawImage(outer.bot1,86,15,20,90);}
	else{if(outer.elm>=3){
		if(outer.fall3==1){g.drawImage(outer.bot1,88,10,20);
				}}}

	if(outer.bounce==2&&outer.bx<90&&outer.bx>80&&outer.by<48&&outer.by>37&&outer.fall4==1){
	outer.fall4=2; outer.trace=1;
	}	

	if(outer.fall4==2){dg.drawImage(outer.bot4,80,41,20,90);}
	else{if(outer.elm>=4){
		if(outer.fall4==1){g.drawImage(outer.bot4,81,39,20);
				}}}

	if(outer.bounce==2&&outer.bx<12&&outer.bx>-2&&outer.by<32&&outer.by>12&&outer.fall5==1){
	outer.fall5=2;	outer.trace=1;			
	}	

	// The fifth and sixth elements are not rotated when knocked; they are drawn lower, at y 43.
	if(outer.fall5==2){g.drawImage(outer.guitar,0,43,20);}
	else{if(outer.elm>=5){
		if(outer.fall5==1){g.drawImage(outer.guitar,0,14,20);
				}}}

	if(outer.bounce==2&&outer.bx<70&&outer.bx>51&&outer.by<25&&outer.by>12&&outer.fall6==1){
	outer.fall6=2; outer.trace=1;
	}	

	if(outer.fall6==2){g.drawImage(outer.tr,53,43,20);}
	else{if(outer.elm>=6){
		if(outer.fall6==1){g.drawImage(outer.tr,53,13,20);
				}}}
////////////////////////

	if(outer.dist==1){g.drawImage(outer.b7,outer.bx,outer.by,20);}
	else if(outer.dist==2){g.drawImage(outer.b6,outer.bx,outer.by,20);}
	else if(outer.dist==3){g.drawImage(outer.b5,outer.bx,outer.by,20);}
	else if(outer.dist==4){g.drawImage(outer.b4,outer.bx,outer.by,20);}
	else if(outer.dist==5){g.drawImage(outer.b3,outer.bx,outer.by,20);}
	else if(outer.dist==6){g.drawImage(outer.b2,outer.bx,outer.by,20);}
	else if(outer.dist==7){g.drawImage(outer.b1,outer.bx,outer.by,20);}

	
	// Outbound, dist 1 to 7 picks b7 down to b1. On the way back, dist1 picks b1 up to b7 in bands
	// of three: dist1 10 draws b4, and 18 or more draws b7.
	if(outer.dist1>=1&&outer.dist1<3){g.drawImage(outer.b1,outer.bx,outer.by,20);}
	else if(outer.dist1>=3&&outer.dist1<6){g.drawImage(outer.b2,outer.bx,outer.by,20);}
	else if(outer.dist1>=6&&outer.dist1<9){g.drawImage(outer.b3,outer.bx,outer.by,20);}
	else if(outer.dist1>=9&&outer.dist1<12){g.drawImage(outer.b4,outer.bx,outer.by,20);}
	else if(outer.dist1>=12&&outer.dist1<15){g.drawImage(outer.b5,outer.bx,outer.by,20);}
	else if(outer.dist1>=15&&outer.dist1<18){g.drawImage(outer.b6,outer.bx,outer.by,20);}
	else if(outer.dist1>=18){g.drawImage(outer.b7,outer.bx,outer.by,20);}


	// Picks the new direction from where the ball sits in a three-by-three grid around the racket.
	// The grid covers the whole box that scroll and fire test, so a hit gets a direction on the
	// same frame.
	if(outer.hit==1){

	// With lx 50 and ly 30, a ball at 55,25 lies in the middle column (53 to 59) of the top row
	// (20 to 32) and gets ang 2, straight up.
	if(outer.bx>=outer.lx-15&&outer.bx<outer.lx+3&&outer.by>=outer.ly-10&&outer.by<outer.ly+3){
	outer.ang=1; outer.dist=0; outer.bounce=1; outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx+3&&outer.bx<outer.lx+10&&outer.by>=outer.ly-10&&outer.by<outer.ly+3){
	outer.ang=2; outer.dist=0; outer.bounce=1; outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx+10&&outer.bx<outer.lx+20&&outer.by>=outer.ly-10&&outer.by<outer.ly+3){
	outer.ang=3; outer.dist=0; outer.bounce=1; outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx-15&&outer.bx<outer.lx+3&&outer.by>=outer.ly+3&&outer.by<outer.ly+12){
	outer.ang=4; outer.dist=0; outer.bounce=1;outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx+3&&outer.bx<outer.lx+10&&outer.by>=outer.ly+3&&outer.by<outer.ly+12){
	outer.ang=5; outer.dist=0; outer.bounce=1; outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx+10&&outer.bx<outer.lx+20&&outer.by>=outer.ly+3&&outer.by<outer.ly+12){
	outer.ang=6; outer.dist=0; outer.bounce=1;outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx-15&&outer.bx<outer.lx+3&&outer.by>=outer.ly+12&&outer.by<outer.ly+20){
	outer.ang=7;outer.dist=0; outer.bounce=1; outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx+3&&outer.bx<outer.lx+10&&outer.by>=outer.ly+12&&outer.by<outer.ly+20){
	outer.ang=8;outer.dist=0; outer.bounce=1; outer.dist1=0; outer.trace=1;
	}
	if(outer.bx>=outer.lx+10&&outer.bx<outer.lx+20&&outer.by>=outer.ly+12&&outer.by<outer.ly+20){
	outer.ang=9; outer.dist=0; outer.bounce=1; outer.dist1=0; outer.trace=1;
	}

	outer.hit=0;
	}

// Up-left: 2 left and 3 up per frame before the floor, then 1 up after it.
if(outer.ang==1){
if(outer.bounce<3){
outer.bx=outer.bx-2; 
outer.by=outer.by-3;
}else{outer.bx=outer.bx-2; 
outer.by=outer.by-1;}

if(outer.bounce==1){outer.dist++;}

	// On the fourth frame of a shot, a ball near the left edge (x 1 to 14) is turned up-right, as
	// off a side wall.
	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>0&&outer.bx<15){
			outer.ang=3; outer.bounce=1; outer.dist1=0;	
		}	
	}

// After 8 frames the ball reaches the wall and comes back down-left; wall records whether it hit
// the area that allows the corner rebound.
if(outer.dist>=8){outer.ang=7; outer.dist=0; outer.bounce=2; 
			if(outer.bx>20&&outer.bx<40){outer.wall=1;}
			else{outer.wall=0;}
}

if(outer.bounce>=2){outer.dist1++;}

	// The ball is lost after 60 frames on the way back, or when it leaves past x -15. It restarts
	// at 50,25 with a random downward direction.
	if(outer.dist1>=60||outer.hit==1||outer.bx<-15){
		outer.miss++; outer.bx=50; outer.by=25; outer.bounce=2; outer.dist=0; outer.dist1=0; outer.hit=0;
		// nextInt()%3 lies in -2 to 2, and negating keeps 0 to 2: for example -7 gives -1, then 1,
		// then ang 8.
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
       		// Stopping both tones first lets the miss tone restart even if one is still sounding.
       		if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);} 
	}
}

else if(outer.ang==2){
// Straight up, 3 per frame before the floor and 2 after.
if(outer.bounce<3){
outer.by=outer.by-3;
}else{
outer.by=outer.by-2;}

if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>0&&outer.bx<15){
			outer.ang=3; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>85&&outer.bx<100){
			outer.ang=1; outer.bounce=1; outer.dist1=0;	
		}	
	}

// A straight shot comes back from the wall in a random downward direction instead of a fixed one.
if(outer.dist==8){ outer.dist=0; outer.bounce=2;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
}

if(outer.bounce>=2){outer.dist1++;}

	// This branch still runs after a floor bounce, because ang 8 turns into ang 2 there. After 25
	// frames, or once x leaves 0 to 100, the ball stops (ang 0) and the flash starts.
	if(outer.dist1>=25||outer.hit==1||outer.bx<0||outer.bx>100){
		outer.ballgo=1; outer.dist1=0; outer.ang=0;
	}

}

else if(outer.ang==3){
if(outer.bounce<3){
outer.bx=outer.bx+2; 
outer.by=outer.by-3;
}else{ outer.bx=outer.bx+2; 
outer.by=outer.by-1;}

if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>85&&outer.bx<100){
			outer.ang=1; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist>=8){outer.ang=9; outer.dist=0; outer.bounce=2; }

if(outer.bounce>=2){outer.dist1++;}	

	if(outer.dist1>=60||outer.hit==1||outer.bx>100){
		outer.miss++; outer.bx=50; outer.by=25; outer.bounce=2; outer.dist=0; outer.dist1=0; outer.hit=0;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
		if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);}	
	}
}

else if(outer.ang==4){

// Sideways left with no vertical step; after 8 frames it comes back down-left.
outer.bx=outer.bx-2; 

if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>-10&&outer.bx<15){
			outer.ang=3; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==8){outer.ang=7; outer.dist=0; outer.bounce=2;}

}

else if(outer.ang==5){

// ang 5 moves nothing and only counts frames toward the wall.
if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>0&&outer.bx<20){
			outer.ang=3; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>85&&outer.bx<100){
			outer.ang=1; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==8){outer.dist=0; outer.bounce=2;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
}

}

else if(outer.ang==6){
// Sideways right; after 8 frames it comes back down-right.
outer.bx=outer.bx+2; 

if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>85&&outer.bx<100){
			outer.ang=1; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==8){outer.ang=9; outer.dist=0; outer.bounce=2;}
}

else if(outer.ang==7){
// Down-left, 2 left and 5 down per frame.
outer.bx=outer.bx-2; 
outer.by=outer.by+5; 

if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>-10&&outer.bx<15){
			outer.ang=3; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==8){outer.ang=7; outer.dist=0; outer.bounce=2;}

if(outer.bounce==2){outer.dist1++;}

// A ball low on the left after a corner-area shot (wall 1) rebounds down-right.
if(outer.by>=40&&outer.bx<15&&outer.wall==1){
	outer.ang=9; outer.bounce=2; outer.dist=0;
}
else if(outer.by>=40&&outer.bx<15&&outer.wall==1){
	outer.ang=7; outer.bounce=3; outer.dist=0;
}
else if(outer.by>=55){
	outer.ang=7; outer.bounce=3; outer.dist=0;
}

if(outer.bounce==3){outer.dist1++;}

if(outer.bounce==3&&outer.by>=55){
	outer.ang=1; outer.bounce=4; outer.dist=0;
}

// A returning ball that has spent 4 frames past x 10 on the left rebounds down-right and becomes
// returnable (bounce 3).
if((outer.dist1)>=4&&outer.bx<10&&(outer.bounce==2)){outer.ang=9; outer.dist=0;outer.bounce=3;}


	// After 50 frames without a return the ball counts as missed and restarts.
	if(outer.dist1>=50||outer.hit==1){
		outer.miss++;
		outer.dist=0; outer.dist1=0; outer.bounce=2; outer.hit=0;
		outer.bx=50; outer.by=25;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
		if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);}	
	}

}

else if(outer.ang==8){
// Straight down; on reaching y 55 it turns straight up with bounce 4 in the same frame.
outer.by=outer.by+5;

if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>0&&outer.bx<15){
			outer.ang=3; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>85&&outer.bx<100){
			outer.ang=1; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==8){outer.dist=0; outer.bounce=2;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
}

if(outer.bounce==2){outer.dist1++;}

if(outer.by>=55){
	outer.ang=2; outer.dist=0; outer.bounce=3;
}

if(outer.bounce==3){outer.dist1++;}

if((outer.by>=55)){
	outer.ang=2; outer.dist=0; outer.bounce=4;
}

	if(outer.dist1>=50||outer.hit==1){
		outer.miss++;
		outer.dist=0; outer.dist1=0; outer.bounce=2; outer.hit=0;
		outer.bx=50; outer.by=25;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
		if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);}	
	}

}

else if(outer.ang==9){
// Down-right; on reaching y 55 it turns up-right with bounce 4.
outer.bx=outer.bx+2; 
outer.by=outer.by+5;

if(outer.bounce==1){outer.dist++;}

	if(outer.dist==4&&outer.bounce==1){
		if(outer.bx>85&&outer.bx<100){
			outer.ang=1; outer.bounce=1; outer.dist1=0;	
		}	
	}

if(outer.dist==8){outer.ang=9; outer.dist=0; outer.bounce=2;}

if(outer.bounce==2){outer.dist1++;}

if((outer.by)>=55){
	outer.ang=3; outer.bounce=3; outer.dist=0;
}

if(outer.bounce==3){outer.dist1++;}

if((outer.bounce==3)&&(outer.by>=55)){
	outer.ang=3; outer.bounce=4; outer.dist=0;
}

	if(outer.dist1>=50||outer.hit==1){
		outer.miss++;
		outer.dist=0; outer.dist1=0; outer.bounce=2; outer.hit=0;
		outer.bx=50; outer.by=25;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}
		if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);}	
	}

}
}

////////////////////////////////////////level 2
if(outer.level==2){

	// The second ball knocks elements with the same boxes as the first; drawing the elements was
	// already done above.
	if(outer.bounce1==2&&outer.bx1<20&&outer.bx1>12&&outer.by1<24&&outer.by1>10&&outer.fall1==1){
	outer.fall1=2; outer.trace=1;
	}	

	if(outer.bounce1==2&&outer.bx1<34&&outer.bx1>23&&outer.by1<24&&outer.by1>10&&outer.fall2==1){
	outer.fall2=2; outer.trace=1;
	}	

	if(outer.bounce1==2&&outer.bx1<92&&outer.bx1>85&&outer.by1<20&&outer.by1>7&&outer.fall3==1){
	outer.fall3=2; outer.trace=1;
	}	

	if(outer.bounce1==2&&outer.bx1<90&&outer.bx1>80&&outer.by1<48&&outer.by1>37&&outer.fall4==1){
	outer.fall4=2; outer.trace=1;
	}	

	if(outer.bounce1==2&&outer.bx1<12&&outer.bx1>-2&&outer.by1<32&&outer.by1>12&&outer.fall5==1){
	outer.fall5=2;	outer.trace=1;			
	}	

	if(outer.bounce1==2&&outer.bx1<70&&outer.bx1>51&&outer.by1<25&&outer.by1>12&&outer.fall6==1){
	outer.fall6=2; outer.trace=1;
	}	


////////////////////////

	if(outer.dista==1){g.drawImage(outer.b7,outer.bx1,outer.by1,20);}
	else if(outer.dista==2){g.drawImage(outer.b6,outer.bx1,outer.by1,20);}
	else if(outer.dista==3){g.drawImage(outer.b5,outer.bx1,outer.by1,20);}
	else if(outer.dista==4){g.drawImage(outer.b4,outer.bx1,outer.by1,20);}
	else if(outer.dista==5){g.drawImage(outer.b3,outer.bx1,outer.by1,20);}
	else if(outer.dista==6){g.drawImage(outer.b2,outer.bx1,outer.by1,20);}
	else if(outer.dista==7){g.drawImage(outer.b1,outer.bx1,outer.by1,20);}

	
	if(outer.dista1>=1&&outer.dista1<3){g.drawImage(outer.b1,outer.bx1,outer.by1,20);}
	else if(outer.dista1>=3&&outer.dista1<6){g.drawImage(outer.b2,outer.bx1,outer.by1,20);}
	else if(outer.dista1>=6&&outer.dista1<9){g.drawImage(outer.b3,outer.bx1,outer.by1,20);}
	else if(outer.dista1>=9&&outer.dista1<12){g.drawImage(outer.b4,outer.bx1,outer.by1,20);}
	else if(outer.dista1>=12&&outer.dista1<15){g.drawImage(outer.b5,outer.bx1,outer.by1,20);}
	else if(outer.dista1>=15&&outer.dista1<18){g.drawImage(outer.b6,outer.bx1,outer.by1,20);}
	else if(outer.dista1>=18){g.drawImage(outer.b7,outer.bx1,outer.by1,20);}

	// Same direction grid as ball 1, applied to the second ball.
	if(outer.hit1==1){

	if(outer.bx1>=outer.lx-15&&outer.bx1<outer.lx+3&&outer.by1>=outer.ly-10&&outer.by1<outer.ly+3){
	outer.ang1=1; outer.dista=0; outer.bounce1=1; outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx+3&&outer.bx1<outer.lx+10&&outer.by1>=outer.ly-10&&outer.by1<outer.ly+3){
	outer.ang1=2; outer.dista=0; outer.bounce1=1; outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx+10&&outer.bx1<outer.lx+20&&outer.by1>=outer.ly-10&&outer.by1<outer.ly+3){
	outer.ang1=3; outer.dista=0; outer.bounce1=1;outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx-15&&outer.bx1<outer.lx+3&&outer.by1>=outer.ly+3&&outer.by1<outer.ly+12){
	outer.ang1=4; outer.dista=0; outer.bounce1=1; outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx+3&&outer.bx1<outer.lx+10&&outer.by1>=outer.ly+3&&outer.by1<outer.ly+12){	
	outer.ang1=5; outer.dista=0; outer.bounce1=1; outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx+10&&outer.bx1<outer.lx+20&&outer.by1>=outer.ly+3&&outer.by1<outer.ly+12){
	outer.ang1=6; outer.dista=0; outer.bounce1=1;outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx-15&&outer.bx1<outer.lx+3&&outer.by1>=outer.ly+12&&outer.by1<outer.ly+20){
	outer.ang1=7;outer.dista=0; outer.bounce1=1; outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx+3&&outer.bx1<outer.lx+10&&outer.by1>=outer.ly+12&&outer.by1<outer.ly+20){
	outer.ang1=8;outer.dista=0; outer.bounce1=1; outer.dista1=0; outer.trace=1;
	}
	if(outer.bx1>=outer.lx+10&&outer.bx1<outer.lx+20&&outer.by1>=outer.ly+12&&outer.by1<outer.ly+20){
	outer.ang1=9; outer.dista=0; outer.bounce1=1; outer.dista1=0; outer.trace=1;
	}

	outer.hit1=0;
	}

if(outer.ang1==1){

if(outer.bounce1<3){
outer.bx1=outer.bx1-2; 
outer.by1=outer.by1-3;
}else{outer.bx1=outer.bx1-2; 
outer.by1=outer.by1-1;}

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>0&&outer.bx1<15){
			outer.ang1=3; outer.bounce1=1; outer.dista1=0;	
		}	
	}

// The corner-rebound window for the second ball starts at x 16, where ball 1's starts at 21.
if(outer.dista==8){outer.ang1=7; outer.dista=0; outer.bounce1=2; 
		if(outer.bx1>15&&outer.bx1<40){outer.wall1=1;}
			else{outer.wall1=0;}
		}

if(outer.bounce1>=2){outer.dista1++;}

	// Losing the second ball counts a miss, clears the level score and returns to level 1 with
	// ball 2 idle at 35,25; fscore is kept.
	if(outer.dista1>=60||outer.hit1==1||outer.bx1<-15){		
	if(outer.sound==0){
		outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);
	}
		outer.miss++;
		outer.score=0;
		outer.level=1; outer.dista=0; outer.dista1=0; outer.bounce1=0; 
		outer.ang1=0; outer.hit1=0;
		outer.bx1=35; outer.by1=25;
	}
}

else if(outer.ang1==2){

if(outer.bounce1<3){
outer.by1=outer.by1-3;
}else{outer.by1=outer.by1-2;}

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>0&&outer.bx1<15){
			outer.ang1=3; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>85&&outer.bx1<100){
			outer.ang1=1; outer.bounce1=1; outer.dista1=0;	
		}	
	}

// Unlike ball 1, a straight shot from ball 2 always comes back straight down.
if(outer.dista==8){ outer.ang1=8; outer.dista=0; outer.bounce1=2; }

if(outer.bounce1>=2){outer.dista1++;}

	// After 25 frames the second ball stops and starts its own flash.
	if(outer.dista1>=25||outer.hit1==1){
		outer.ballgo1=1; outer.dista1=0; outer.ang1=0;
	}

}

else if(outer.ang1==3){

if(outer.bounce1<3){
outer.bx1=outer.bx1+2; 
outer.by1=outer.by1-3;
}else{ outer.bx1=outer.bx1+2; 
outer.by1=outer.by1-1;}

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>85&&outer.bx1<100){
			outer.ang1=1; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==8){outer.ang1=9; outer.dista=0; outer.bounce1=2; }

// dista1 counts in every later phase, so the 60-frame loss applies after floor bounces too.
if(outer.bounce1==4){outer.dista1++;}

if(outer.bounce1==2){outer.dista1++;}

if(outer.bounce1==3){outer.dista1++;}

	if(outer.dista1>=60||outer.hit1==1||outer.bx1>100){	
		if(outer.sound==0){
			outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);
		}		
		outer.miss++;
		outer.score=0;
		outer.level=1; outer.dista=0; outer.dista1=0; outer.bounce1=0; 
		outer.ang1=0; outer.hit1=0;
		outer.bx1=35; outer.by1=25;

	}
}

else if(outer.ang1==4){
outer.bx1=outer.bx1-2; 

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>0&&outer.bx1<15){
			outer.ang1=3; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==8){outer.ang1=7; outer.dista=0; outer.bounce1=2;}

}

else if(outer.ang1==5){

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>0&&outer.bx1<15){
			outer.ang1=3; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>85&&outer.bx1<100){
			outer.ang1=1; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==8){outer.ang1=8; outer.dista=0; outer.bounce1=2; }

}

else if(outer.ang1==6){
outer.bx1=outer.bx1+2; 

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>85&&outer.bx1<100){
			outer.ang1=1; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==8){outer.ang1=9; outer.dista=0; outer.bounce1=2;}
}

else if(outer.ang1==7){
outer.bx1=outer.bx1-2; 
outer.by1=outer.by1+5; 

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>0&&outer.bx1<15){
			outer.ang1=3; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==8){outer.ang1=7; outer.dista=0; outer.bounce1=2;}

if(outer.bounce1==2){outer.dista1++;}

if(outer.by1>=40&&outer.bx1<15&&outer.wall1==1){
outer.ang1=9; outer.bounce1=2; outer.dista=0;
}else if(outer.by1>=40&&outer.bx1<15&&outer.wall1==1){
outer.ang1=7;outer.bounce1=3; outer.dista=0;
}else if(outer.by1>=55){
outer.ang1=7;outer.bounce1=3; outer.dista=0;
}

if(outer.bounce1==3){outer.dista1++;}

// Any ball-2 reach of y 55 here turns it up-left with bounce 4 at once.
if(outer.by1>=55){	
	outer.ang1=1; outer.bounce1=4;	outer.dista=0;
}

if(outer.bounce1==3&&outer.by1>=90){
	outer.ang1=1; outer.bounce1=4; outer.dista=0;
}

// Same left-edge rebound as ball 1, for the second ball.
if((outer.dista1)>=4&&(outer.bx1<10)&&(outer.bounce1==2)){outer.ang1=9;outer.dista=0;outer.bounce1=3;}

	if(outer.dista1>=50||outer.hit1==1){
		if(outer.sound==0){
			outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);
		}
		outer.miss++;
		outer.score=0;
		outer.level=1; outer.dista=0; outer.dista1=0; outer.bounce1=0; 
		outer.ang1=0; outer.hit1=0;
		outer.bx1=35; outer.by1=25;
	}

}

else if(outer.ang1==8){
outer.by1=outer.by1+5;

if(outer.bounce1==1){outer.dista++;}

	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>0&&outer.bx1<15){
			outer.ang1=3; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>85&&outer.bx1<100){
			outer.ang1=1; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==8){outer.ang1=8; outer.dista=0; outer.bounce1=2; }

if(outer.bounce1==2){outer.dista1++;}

if((outer.by1)>=55){
	outer.ang1=2; outer.dista=0; outer.bounce1=3;
}

if(outer.bounce1==3){outer.dista1++;}

if((outer.by1)>=55){
	outer.ang1=2; outer.dista=0; outer.bounce1=4;
}

	if(outer.dista1>=50||outer.hit1==1){
		if(outer.sound==0){
			outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);
		}
			outer.miss++;
			outer.score=0;
			outer.level=1; outer.dista=0; outer.dista1=0; outer.bounce1=0; 
			outer.ang1=0; outer.hit1=0;
			outer.bx1=35; outer.by1=25;
	}
}

else if(outer.ang1==9){
outer.bx1=outer.bx1+2; 
outer.by1=outer.by1+5;

if(outer.bounce1==1){outer.dista++;}
 	if(outer.dista==4&&outer.bounce1==1){
		if(outer.bx1>85&&outer.bx1<100){
			outer.ang1=1; outer.bounce1=1; outer.dista1=0;	
		}	
	}

if(outer.dista==8){outer.ang1=9; outer.dista=0; outer.bounce1=2;}

if(outer.bounce1==2){outer.dista1++;}

if((outer.by1)>=55){
	outer.ang1=3; outer.bounce1=3; outer.dista=0;
}

if(outer.bounce1==3){outer.dista1++;}

if((outer.by1)>=55){
	outer.ang1=3; outer.bounce1=4; outer.dista=0;
}

	if(outer.dista1>=50||outer.hit1==1){
		if(outer.sound==0){
			outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);
		}
			outer.miss++;
			outer.score=0;
			outer.level=1; outer.dista=0; outer.dista1=0; outer.bounce1=0; 
			outer.ang1=0; outer.hit1=0;
			outer.bx1=35; outer.by1=25;
	}
}
}
////////////////////////////////////////////////////////////////////////

	if(outer.bounce==0){g.drawImage(outer.b7,70,60,20);}

// The racket is drawn after the balls, so it covers them.
g.drawImage(outer.racqet,outer.lx,outer.ly,20);

/////////////////////////////////////////////

if(outer.ballgo>0&&outer.ballgo<=3){
	
	// The flash grows from 25 to 35 to 45 pixels, three frames at each size. ballgo reaches 10
	// after the ninth frame, which counts the miss and restarts ball 1.
	g.setColor(204,255,0); g.fillArc(outer.bx,(outer.by)-5,25,25, 0,360);
outer.ballgo++;
}else if(outer.ballgo>3&&outer.ballgo<=6){

	g.setColor(204,255,0); g.fillArc(outer.bx,(outer.by)-8,35,35, 0,360);
outer.ballgo++;
}else if(outer.ballgo>6&&outer.ballgo<=9){

	g.setColor(204,255,0); g.fillArc((outer.bx),(outer.by)-5,45,45, 0,360);
outer.ballgo++;
if(outer.ballgo==10){
outer.miss++; outer.dist=0; outer.dist1=0; outer.bounce=2; outer.hit=0;
outer.bx=50; outer.by=25;
		outer.mRandom = new Random();outer.ts1= outer.mRandom.nextInt()%3;
		if(outer.ts1<0){outer.ts1=-outer.ts1;}

		if(outer.ts1==0){outer.ang=7;}
		else if(outer.ts1==1){outer.ang=8;}
		else if(outer.ts1==2){outer.ang=9;}

		if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);} 
}
}

// The second-ball flash ends by dropping back to level 1 with the level score cleared.
if(outer.ballgo1>0&&outer.ballgo1<=3){
	g.setColor(204,255,0); g.fillArc(outer.bx1,(outer.by1)-5,25,25, 0,360);
outer.ballgo1++;
}else if(outer.ballgo1>3&&outer.ballgo1<=6){
	g.setColor(204,255,0); g.fillArc(outer.bx1,(outer.by1)-8,35,35, 0,360);
outer.ballgo1++;
}else if(outer.ballgo1>6&&outer.ballgo1<=9){
	g.setColor(204,255,0); g.fillArc((outer.bx1),(outer.by1)-5,45,45, 0,360);
outer.ballgo1++;

if(outer.ballgo1==10){
outer.ballgo1=0; outer.level=1; outer.score=0;
outer.miss++; outer.dista=0; outer.dista1=0; 
outer.bounce1=0; outer.ang1=0; outer.hit1=0;
		outer.bx1=35; outer.by1=25;

		if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.missSound.play(1);} 
}
}
//////////////////////////////////////////////////////////// if miss

if(outer.miss>=5){outer.End();}

// While trace is 1, mr goes 50, 40, 30, 20, 10, 0, drawing "10" or "20" rising above the racket.
// On the next frame the award is added. Setting trace again during these frames does not add a
// second award.
if(outer.trace==1){ 		if(outer.mr>0){outer.mr=outer.mr-10;
				g.setColor(0xFFFFFF);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				if(outer.level==2){
						g.drawString("20",outer.lx,outer.mr,20);
				}else{
						g.drawString("10",outer.lx,outer.mr,20);
				}
				g.setColor(0xFFFFFF);
				g.drawArc((outer.lx-3),outer.mr-5,18,18, 0,360);
				}else{outer.trace=0; outer.mr=50;
					// Level 2 adds 2 to both scores per award and level 1 adds 1, shown as 20 and
					// 10 because the display multiplies by ten.
					if(outer.level==2){outer.score=outer.score+2;outer.fscore=outer.fscore+2;
							if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.hitSound.play(1);}
					}else{outer.score=outer.score+1;outer.fscore=outer.fscore+1;
							if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.hitSound.play(1);}
					}			    
				}
	}

// A black 10-pixel strip at the top holds the score and miss count.
g.setColor(0x000000);
g.fillRect(0,0,outer.WD,10);

g.setColor(0xB8DA1B);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
g.drawString("Miss: "+outer.miss,60,1,20);
// fscore is shown times ten, matching the labels drawn for each award.
g.drawString("Scr: "+(outer.fscore*10),2,1,20);

outer.game1++;

// game1 ends each game frame at 2, which arms the pause-on-hide check in scroll.
outer.game1=2;
/////////////////////////////////////

}//end if pause
/////////////////////////////////////Paused

if(outer.checkPause){
	// The banner is drawn over whatever the screen last showed, because the paused path draws no
	// background.
	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	g.setColor(0,0,0);
	g.fillRect(0,(outer.HT/2)-5,outer.WD,10);
	g.setColor(255,255,255);
	g.drawString("PAUSED",outer.WD/2,(outer.HT/2)-5,Graphics.HCENTER|Graphics.TOP);
}///////////////////////////////////////////

}//end paint

/**
 * Timer step for the game: it pauses when the canvas is hidden, otherwise moves the racket by the
 * held keys and tests for returns, then always repaints.
 */
public synchronized void scroll()
{
	
// Leaving the game by -6 sets game1 to 0 first, so only an outside hide of a running game sets the
// pause.
if( (!isShown()) && (outer.game1==2)){ 
	outer.checkPause=true;
} else {
	
	if(!outer.checkPause){ 
		
	// Each tick moves the racket 7 pixels while under the limit: ly goes 30, 23, 16, 9, 2, -5, -12
	// and then stops, since -12 is not above -10.
	if(outer.up==1){if(outer.ly>-10){outer.ly=outer.ly-7;}}
	if(outer.down==1){if(outer.ly<(outer.HT-15)){outer.ly=outer.ly+7;}}
	if(outer.left==1){if(outer.lx>-10){outer.lx=outer.lx-7;}}
	if(outer.right==1){if(outer.lx<(outer.WD-10)){outer.lx=outer.lx+7;}}

	// A return needs the ball inside the racket box, after a floor bounce (bounce 3 or more), with
	// dist1 between 19 and 44. ang 0 holds the ball until paint picks its direction.
	if(outer.bx<150&&outer.bx>-5){	
	if((outer.bx<(outer.lx+20))&&(outer.bx>(outer.lx-15))){
	if((outer.by<(outer.ly+20))&&(outer.by>(outer.ly-10))){
	if((outer.bounce>=3)){
	if((outer.dist1>18)&&(outer.dist1<45)){
	outer.hit=1; outer.bounce=1; outer.dist=0; outer.dist1=0; outer.ang=0;
	}}}}}

	// The second ball has the same return window, using its own counters.
	if(outer.bx1<150&&outer.bx1>-5){
	if(outer.bx1<(outer.lx+20)&&(outer.bx1>(outer.lx-15))){
	if(outer.by1<(outer.ly+20)&&(outer.by1>(outer.ly-10))){
	if((outer.bounce1>=3)){
	if((outer.dista1>18)&&(outer.dista1<45)){
	outer.hit1=1; outer.bounce1=1; outer.dista=0; outer.dista1=0; outer.ang1=0;
	}}}}}

 }// end if pause
}  

// Repainting while paused keeps the PAUSED banner on screen.
repaint();

}


/**
 * Direction keys are ignored while paused; fire serves a ball whose phase is 0 and that sits in
 * the racket box. Soft keys are handled after the switch.
 */
public void keyPressed(int keyCode)
{
	switch (getGameAction(keyCode)){
			case Canvas.UP:
                        	if (!outer.checkPause){
				outer.up=1;
				}return;
			case Canvas.LEFT:
                        	if (!outer.checkPause){
				outer.left=1;
				}return;
			case Canvas.RIGHT:
                        	if (!outer.checkPause){ 
				outer.right=1;
				}return;
			case Canvas.DOWN:
                        	if (!outer.checkPause){
				outer.down=1;
				}return;
			// Fire only works on a ball at bounce 0; returns in play are detected by scroll on its
			// own.
			case Canvas.FIRE:
				if (!outer.checkPause){
				if((outer.bx<(outer.lx+20))&&(outer.bx>(outer.lx-15))){
				if((outer.by<(outer.ly+20))&&(outer.by>(outer.ly-10))){
				if((outer.bounce==0)){
				outer.hit=1; outer.bounce=1; outer.dist=0; outer.dist1=0; outer.ang=0;
				}}}

				if(outer.bx1<(outer.lx+20)&&(outer.bx1>(outer.lx-15))){
				if(outer.by1<(outer.ly+20)&&(outer.by1>(outer.ly-10))){
				if((outer.bounce1==0)){
				outer.hit1=1; outer.bounce1=1; outer.dista=0; outer.dista1=0; outer.ang1=0;
				}}}
				}

			
				// Only fire and unmapped keys reach the soft-key checks, because the direction
				// cases return early.
				break;
				}
				
		// Key -7 toggles the pause in both directions.
		if(keyCode==-7){
              		outer.checkPause=!outer.checkPause;}
              
              		// Key -6 goes back to the menu, where the first item then reads
              		// "Continue2play" because game stays 1.
              		if(keyCode==-6&&(!outer.checkPause)){
              		outer.game1=0; outer.screen=2; outer.display.setCurrent(outer.intro);
		}
		

}


public void keyReleased(int keyCode)
{
	// Releases count while paused too, so no flag stays set once its key is up.
	switch (getGameAction(keyCode))
			{
			case Canvas.UP:
				outer.up=0;
				break;
			case Canvas.LEFT:
				outer.left=0;
				break;
			case Canvas.DOWN:
				outer.down=0;
				break;
			case Canvas.RIGHT:
				outer.right=0;
				break;
				
			}

}

}


/**
 * Blank canvas that hosts the text forms; Intro.paint makes it current and then calls Game2play,
 * which replaces it with a Form.
 */
public static class Text extends Canvas implements CommandListener
{

private final BallOnTheWall outer;

public Text(BallOnTheWall parent)
{
	outer = parent;
}
public void paint(Graphics g)
		{
		}


/**
 * Builds a new Form for screens 3, 4 and 6 and shows it; any other screen leaves the display
 * unchanged.
 */
public void Game2play()
{

if(outer.screen==3){
	Form form  = new Form ("Game2play");
	String str = "Dad\u2019s away and you use the garage door to practice squash. Tyres and tools deflect the ball. You score more points for hitting elements like tyres, guitars, tin cans and bottles. A second ball appears after every 250 points and you score double for hitting 2 balls. Lose a life when you miss the ball.";
    form.append(str);
    
    // Every form shares cmBack and this listener, so BACK on any of them returns to the menu.
    form.addCommand(outer.cmBack);
    outer.display.setCurrent(form);
    form.setCommandListener(this);
}

else if(outer.screen==4){
    
    Form form  = new Form ("How2play");
    form.addCommand(outer.cmBack);
    String str="Up or 2 to move the raquet Up. Down or 8 to move it Down.      4 to move it Left.  6 to move it Right.";
    form.append(str);
    outer.display.setCurrent(form);
    form.setCommandListener(this);
}

 else if(outer.screen==6){
    
    Form form  = new Form ("About");
    form.addCommand(outer.cmBack);
    String str="Copyright \u00A9 Example Games Ltd. For any enquiries, send an email to support@games.example. Visit us at www.games.example";
    form.append(str);
    outer.display.setCurrent(form);
    form.setCommandListener(this);
}

}

/**
 * Sets screen 2 before showing intro, so Intro.paint draws the menu rather than a text screen
 * again.
 */
public void commandAction(Command c, Displayable d)
	{
		if (c==outer.cmBack) 	{
		outer.screen=2;
		outer.display.setCurrent(outer.intro);
		}
	}

}
    

/**
 * Game-over screen; building it does the end-of-game work, and a key press returns to the menu.
 */
public static class Gameover extends FullCanvas 
{
private final BallOnTheWall outer;

/** Creates a new instance of Gameover */
public Gameover(BallOnTheWall parent)
{
	outer=parent;       
	// gameend 1 makes the next menu start go through PlayAgain, and game 0 changes the first menu
	// line to "Play Again".
	outer.gameend=1;
	outer.game=0;
	// Screen 15 makes the timer call Intro.scroll1 instead of GameCanvas.scroll.
	outer.screen=15;
	
	outer.fsc=outer.HighScoreDisplayDB();
                
    	// Only a total above the stored top score is written.
    	if(outer.fsc<outer.fscore){outer.highscoretext=outer.HighScore(outer.fscore);} 
	
	if(outer.sound==0){outer.hitSound.stop();outer.missSound.stop(); outer.overSound.play(1);} 
}

public void paint(Graphics g)
{
       	
       	g.setColor(0xE4F5FA);
       	g.fillRect(0,0,outer.WD,outer.HT);     	
		
     g.setColor(0x000000);
     g.drawImage(outer.imggameover,0,0,20);
    
    g.setColor(0xFFFFFF);
    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
    g.drawString("Score: " ,55 ,45,20);
    // Shown times ten, like the in-game score.
    g.drawString(""+outer.fscore*10,55,55,20);
        
}

public void sun()
    {
        repaint();
}	
	
/**
 * Fire or key -6 returns to the menu with the game state marked finished.
 */
public void keyPressed(int keyCode)
{
switch (getGameAction(keyCode))
{
case Canvas.FIRE:	
                 outer.gameend=1; outer.game=0; outer.game1=0; outer.screen=2; outer.display.setCurrent(outer.intro);
		 	break;
default:
		if (keyCode == -6) 
		{
		outer.gameend=1; outer.game=0; outer.game1=0; outer.screen=2; outer.display.setCurrent(outer.intro);
		}
			break;
}

}

}//end class

/**
 * Timer task run every 110 ms on the timer thread; it only chooses which canvas steps this tick.
 */
static class FieldMover extends TimerTask {

private final BallOnTheWall outer;


FieldMover(BallOnTheWall parent)
{
	outer=parent;
}

/**
 * Only screen 10 goes to the game; every other screen, game over included, goes to Intro.scroll1.
 */
public void run()
{
        if(outer.screen==10){
        outer.gameCanvas.scroll();
        }else{
	outer.intro.scroll1();
}
}

}// end class


/**
 * Loading, intro and menu screen; scroll1 turns latched fire presses into screen changes, and
 * paint draws the current screen or hands the display to another one.
 */
public static class Intro extends FullCanvas  {


private final BallOnTheWall outer;

public Intro(BallOnTheWall parent)
{
	outer = parent;

}
		
public void paint(Graphics g)
{
DirectGraphics dg = DirectUtils.getDirectGraphics(g);

// count grows on every paint, though only the loading screen reads it.
outer.count++;
		
if(outer.screen==0){
	g.drawImage(outer.loading,0,0,20);
	g.setColor(0,0,0);
	// The bar widens 5 pixels per paint; at count 17 it is 85 wide, filling the 85-pixel outline,
	// and the intro follows.
	g.fillRect(5,55,(outer.count*5),5);
	g.setColor(0xFFB400);
	g.drawRect(5,55,85,5);
	if(outer.count>16){outer.screen=1;outer.count=0;outer.introReady=0; }
}	

else if(outer.screen==1){
		g.drawImage(outer.imgintro,0,0,20);
		outer.introcnt++;
		outer.mnt++;
		
		// Only on the first intro frame, since mnt never resets.
		if(outer.mnt==1){outer.introSound.play(2);}
		// The marker is hidden when introcnt is 5 or 10, which makes it blink.
		if((outer.introcnt%5)!=0){
		g.setColor(0xFF0000);
		g.fillRect(5,55,6,3);	
		dg.fillTriangle(7,63,2,58,12,58,0xFFFF0000);
		}
		
		if(outer.introcnt>10){outer.introcnt=0;}
		outer.introReady=5;
}

/////////////////////////////////////////////////////////////////////////////////////////////////Menu

else if(outer.screen==2){
// Clears the text-screen offset so each text screen starts at 0.
outer.x=0;
outer.xy=0;

// The intro tone is stopped on every menu frame.
outer.introSound.stop();
g.setColor(0,0,0);
g.fillRect(0,0,outer.WD,outer.HT);
g.drawImage(outer.imgmenu,0,14,20);

g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

// The first line reads "Continue2play" whenever game is 1, and otherwise "Play Again" after a game
// over or "Start2play" before the first game.
if(outer.gameend==1){
	if(outer.game==1){
		if(outer.no==1){g.setColor(0xB8DA1B);}
		else{g.setColor(0xFFFFFF);
		}g.drawString("Continue2play" ,20 ,15+outer.add,20);
	}
	else{		
		if(outer.no==1){g.setColor(0xB8DA1B);}
		else{g.setColor(0xFFFFFF);}
		g.drawString("Play Again" ,20 ,15+outer.add,20);		
	}
}
if(outer.gameend!=1){
	if(outer.game==1){
		if(outer.no==1){g.setColor(0xB8DA1B);}
		else{g.setColor(0xFFFFFF);
		}g.drawString("Continue2play" ,20 ,15+outer.add,20);
	}
	else{		
		if(outer.no==1){g.setColor(0xB8DA1B);}
		else{g.setColor(0xFFFFFF);}
		g.drawString("Start2play" ,20 ,15+outer.add,20);
	}
}
// Each item sits 10 pixels below the last, shifted by add; the one matching no is drawn in the
// highlight colour.
if(outer.no==2){g.setColor(0xB8DA1B);g.drawString("Game2play" ,20 ,25+outer.add,20);}
else{g.setColor(0xFFFFFF);g.drawString("Game2play" ,20 ,25+outer.add,20);}
if(outer.no==3){g.setColor(0xB8DA1B);g.drawString("How2play" ,20 ,35+outer.add,20);}
else{g.setColor(0xFFFFFF);g.drawString("How2play" ,20 ,35+outer.add,20);}
if(outer.no==4){g.setColor(0xB8DA1B);
if(outer.sound==0){g.drawString("Sound(on)" ,20 ,45+outer.add,20);}
else{g.drawString("Sound(off)" ,20 ,45+outer.add,20);}
}
else{g.setColor(0xFFFFFF);if(outer.sound==0){g.drawString("Sound(on)" ,20 ,45+outer.add,20);}
else{g.drawString("Sound(off)" ,20 ,45+outer.add,20);}}
if(outer.no==5){g.setColor(0xB8DA1B);g.drawString("Top Score" ,20 ,55+outer.add,20);}
else{g.setColor(0xFFFFFF);g.drawString("Top Score" ,20 ,55+outer.add,20);}
if(outer.no==6){g.setColor(0xB8DA1B);g.drawString("About" ,20 ,65+outer.add,20);}
else{g.setColor(0xFFFFFF);g.drawString("About" ,20 ,65+outer.add,20);}
if(outer.no==7){g.setColor(0xB8DA1B);g.drawString("Exit" ,20 ,75+outer.add,20);}
else{g.setColor(0xFFFFFF);g.drawString("Exit" ,20 ,75+outer.add,20);}

// The title is drawn after the items, so items shifted above it are covered.
g.drawImage(outer.menutitle,0,0,20);
g.drawImage(outer.bullet,7,outer.selecty,20);

}

else if(outer.screen==3){
	// Screens 3, 4 and 6 all call Game2play, which picks the form by screen.
	outer.display.setCurrent(outer.text);
	outer.text.Game2play();
}
else if(outer.screen==4){
	outer.display.setCurrent(outer.text);
	outer.text.Game2play();
}
else if(outer.screen==5){
	g.drawImage(outer.imgmenu,0,14,20);
	g.setColor(0xFFFFFF);
	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));

	// Reads the record store on every paint and shows the result times ten.
	g.drawString("You scored: "+(outer.HighScoreDisplayDB())*10,(this.getWidth())/2,25,Graphics.HCENTER|Graphics.TOP);
	
}
else if(outer.screen==6){
	outer.display.setCurrent(outer.text);
	outer.text.Game2play();
}
else if(outer.screen==7){
	// Cancels the timer, then ends the MIDlet.
	outer.destroyApp(false);
    outer.notifyDestroyed();
}
else if(outer.screen==10){outer.game1=0;
	// Only a game after game over is reset; a return from -6 resumes with its state kept.
	if(outer.gameend==1){outer.PlayAgain();outer.gameend=0;}
	outer.display.setCurrent(outer.gameCanvas);
}


}

/**
 * Timer step for the non-game screens: a latched fire moves to the screen for the highlighted item
 * or back to the menu, and the fire flag is cleared.
 */
public void scroll1()
{
	// Any fire while the intro is ready goes to the menu, whichever item is selected.
	if(outer.fire==1&&outer.introReady==5){
	outer.screen=2;
	outer.introReady=0;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==1)){
	outer.screen=10;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==2)){
	outer.screen=3;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==3)&&(outer.no==2)){
	outer.screen=2;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==3)){
	outer.screen=4;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==4)&&(outer.no==3)){
	outer.screen=2;
	outer.fire=0;
}
else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==4)&&( outer.sound==0)){
	outer.sound=1;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==4)&&( outer.sound==1)){
	outer.sound=0;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==5)){
	outer.screen=5;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==5)&&(outer.no==5)){
	outer.screen=2;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==6)){
	outer.screen=6;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==6)&&(outer.no==6)){
	outer.screen=2;
	outer.fire=0;
}else if((outer.fire==1)&&(outer.screen==2)&&(outer.no==7)){
	// fire is left set here, because screen 7 ends the MIDlet on the next paint.
	outer.screen=7;
}


	repaint();
}

	/**
	 * Moves the menu highlight with wrap-around, clamps xy on the text screens, and latches fire
	 * or key -6 for scroll1.
	 */
	public void keyPressed(int keyCode)
	{
		switch (getGameAction(keyCode)){
			case Canvas.UP:

		// Going up from item 7 (selectno 5, selecty 55, add -20): items 6, 5, 4 and 3 move the
		// bullet to 45, 35, 25 and 15, which matches 65-20 and so on. Items 2 and 1 keep the
		// bullet at 15 and raise add to -10 and 0 instead.
		if((outer.screen==2)){
		if(outer.selectno>1){
		outer.selectno--;
		outer.selecty=outer.selecty-10;
	 	}
	 	if(outer.selectno<=1){outer.selectno=1;}

	 	outer.no=outer.no-1;
	 	// Going up from item 1 wraps to item 7 at the bottom, with the text shifted up by 20.
	 	if(outer.no<1) {outer.fire=0;  outer.selecty=55; outer.selectno=5;outer.no=7;outer.add=-20;}
	 	if((outer.no==2&&outer.add<=-20)||(outer.no==1&&outer.add<=-10)){outer.add=outer.add+10;}
	 			 
		}

		
		// xy is kept from going below 0 on the text screens.
		if((outer.screen==3)||(outer.screen==4)||(outer.screen==6)){outer.xy--;
				 if(outer.xy<=0){outer.xy=0;}
		}
		

		 break;

		case Canvas.DOWN:
		// Going down, the bullet walks to 55 by item 5. Items 6 and 7 then lower add to -10 and
		// -20, so 65-10 and 75-20 both land at 55 under the bullet.
		if(outer.screen==2)
	 	{
	 	if(outer.selectno<=4)
	 	{
	  	outer.selectno++; outer.selecty=outer.selecty + 10;
	 	}
	 	outer.no=outer.no+1;


	 	// Past item 7 the menu wraps to item 1 with the bullet and text back at the top.
	 	if(outer.no>7) 
	 	{
	  	outer.fire=0;  outer.selecty=15;  outer.selectno=1; outer.no=1;outer.add=0;
	 	}	 	

	 		
	 	if((outer.no==6)&&(outer.add==0)){outer.add=outer.add-10;}
		if((outer.no==7)&&(outer.add==-10)){outer.add=outer.add-10;}
		
		}
			 
		// xy is capped at 2 on screens 4 and 6 and at 4 on screen 3.
		if((outer.screen==4)||(outer.screen==6)){
		outer.xy++;
		if(outer.xy>=2){outer.xy=2;}
		}
		
		if((outer.screen==3)){
		outer.xy++;
		if(outer.xy>=4){outer.xy=4;}
		}
		 break;
		

		case Canvas.FIRE:
		
	 	// The latch holds one press until scroll1 consumes it on the next tick.
	 	if(outer.fire==0){outer.fire=1;}
	 	break;

		default:
		// Key -6 works as a second fire key on these screens.
		if(keyCode==-6&&outer.fire==0){
		outer.fire=1;
		}
		break;
		}

}



}
}
///////////////////////////////////////////////////////////////////////////////END MIDLET
