/*
 * Plays an eight-frame animation from one wide background texture. Each render call steps the
 * frame forward or back and holds it at either end. A tilt past ±3 or a fresh touch sets the step
 * direction. A quick right-then-left tilt changes the per-frame sleep for a while, depending on
 * Settings.shake. The camera is built in changer() and rebuilt when the orientation flips, so the
 * 800x1200 view keeps filling the screen. Settings also supplies the texture and a reload request
 * that this screen clears.
 */
package quavarix.lwp.supercarlivewallpapertank;

import android.os.SystemClock;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LiveWallpaperScreen implements Screen {

    OrthographicCamera camera;
    SpriteBatch batcher;
	Game game;
	private TextureRegion region;
	public LiveWallpaperScreen(Game game) {
		
        batcher = new SpriteBatch();
		this.game=game;
		changer();
	}
	
	/**
	 * Runs from the constructor and on each reload request. It rebuilds the portrait camera and
	 * resets rotated so draw() checks the orientation again. When Settings.color is 3, it first
	 * disposes the current background and loads supercarx.jpg in its place.
	 */
	public void changer(){
		if(Settings.color==3){
		
			Settings.textureBg.dispose();
			
			Settings.textureBg=new Texture("supercarx.jpg");
	
		}
		camw=800;
		camh=1200;
        camera = new OrthographicCamera(camw, camh);
		camera.position.set(camw / 2, camh / 2, 0);

        camera.update();
        rotated=false;
        Settings.textureBg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	
    public void dispose() {
        batcher.dispose();
    }

    public void hide() {
    }

    public void pause() {
    }	
    
    public void resize(int width, int height) {
    }

    /**
     * Puts the camera back in the centre of the 800x1200 view when the wallpaper resumes.
     */
    public void resume() {
		camera.position.set(camw / 2, camh / 2, 0);
        camera.update();
    }

    public void show() {
    }
    
    
    int frame=1;
    float tiltLevel=0;
    /**
     * framesleft counts down a shake effect and is -1 when no effect is running. The starting
     * value of 35 just runs down with speedup already at 0.
     */
    int framesleft=35;
    int speedup=0;
    int next=1;
    int camw=800,camh=1200,screenWidth=0,screenHeight=0;
    float delta=0.0f;
    int whatastyle;
    
   
    

/**
 * With what=3, the region starts at x=1536 and is stretched over the whole 800x1200 camera view.
 */
private void draw(int what) {
    	
    	GLCommon gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        camera.update();
        
        screenWidth=Gdx.graphics.getWidth();
        screenHeight=Gdx.graphics.getHeight();

        // landscape: rotate the camera so the portrait image keeps filling the screen
    	if(screenHeight<screenWidth&&!rotated){
    		
    		camera = new OrthographicCamera(camh, camw);
    		camera.rotate(-90);
    		camera.position.set(camw / 2, camh / 2, 0);
    		rotated=true;
    	}
    	// The rotated flag limits this to one camera rebuild for each orientation change.
    	if(screenHeight>screenWidth&&rotated){
    		camera = new OrthographicCamera(camw, camh);
    		camera.position.set(camw / 2, camh / 2, 0);
    		rotated=false;
    	}
 		
        camera.update();
        batcher.setProjectionMatrix(camera.combined);

        
        batcher.begin();
        // each frame is a 512x1024 column of the texture
        region=new TextureRegion(Settings.textureBg, what*512, 0,  512, 1024);
        batcher.draw(region,0, 0, camw, camh);
        batcher.end();
    }
    
    float accelX;
    boolean touched;
    boolean hasTouched;
    boolean justTouched;
    int[] shakeState=new int[3]; //[0]=tilted right, [1]=frames since right tilt, [2]=tilted back left
    int[] shakeState2=new int[2];
    boolean canShake=true;
    int playCount=0;
    int touchTimer=0;
    boolean rotated=false;
    
    /**
     * Each call reads the tilt, handles a reload, shake and touch, draws the current frame,
     * sleeps, and then advances and clamps the frame.
     */
    public void render(float delta) {
    	
    	 //switch next increment type
    	  
    	accelX=Gdx.input.getAccelerometerX();
    	
    	// Between -3 and 3, next keeps its previous direction.
    	if(accelX>3){
    		next=1;
    		tiltLevel=1;
    	}
    	if(accelX<-3){
    		next=-1;
    		tiltLevel=1;
    	}
    	// A value of 2 asks for a reload: it rebuilds the camera and texture once, then sets the
    	// flag back to 1.
    	if(Settings.reload==2){
    		changer();
    		Settings.reload=1;
    	}
    	
    	
    	// A right tilt (>=4) followed by a left tilt (<-4) counts as a shake; shakeState[1] counts
    	// frames since the right tilt.
    	if(accelX>=4&&shakeState[0]==0){shakeState[0]=1;shakeState[1]=1;}
    	if(accelX<-4&&shakeState[0]==1){shakeState[2]=1;shakeState[0]=0;}
    	
    	if(accelX>=4&&shakeState2[0]==0){shakeState2[0]=1;shakeState2[1]=1;}
    	if(accelX<-4&&shakeState2[0]==1){shakeState[2]=1;shakeState2[0]=0;}
    	
 // touched is cleared only when the finger lifts, so holding a press flips the direction just
 // once.
 if(Gdx.input.isTouched()==false){
    		touched=false;
    	}   	 
    	// Only a fresh press flips direction; a taken press locks out others until touchTimer
    	// passes 5.
    	if(Gdx.input.isTouched()&&touched==false&&touchTimer==0){
    		next*=-1;    	    			
    		 touched=true;
    		 hasTouched=true;
    	}
    	
    	if(hasTouched){
    		touchTimer++;
    	}
    	// quick right-left shake changes the playback speed for a while
    	if(canShake==true&&shakeState[2]==1&&shakeState[1]<=4){canShake=false;playCount=0;shakeState[2]=0;shakeState[1]=0;
    		if(Settings.shake==1){
    			speedup=-18;
    			framesleft=45;
    		}
    		if(Settings.shake==2){
    			speedup=20;
    			framesleft=45;
    		}
    	}
    	
    	
    	
    	draw(frame);
    	
    	shakeState[1]=shakeState[1]+1;
    	// The base sleep is 64 ms, which becomes 46 ms in shake mode 1 and 84 ms in mode 2.
    	SystemClock.sleep(64+speedup);
    	
    	
    	playCount++;
    	
if(playCount>6){
	canShake=true;
}
    	
    	frame+=next;
    	
    	 //countdown and reset to 0
    	
    	if(touchTimer>5){
    		// The press render sets touchTimer to 1, so the lockout ends after the sixth render.
    		touchTimer=0;
    		hasTouched=false;
    	}
    	if(framesleft>0){
    		framesleft-=1;
    	}
    	if(framesleft==0){
    		speedup=0;
    		framesleft=-1;
    	}
    	// frame stays within 0..7, and stepping past an end holds the last frame instead of
    	// wrapping.
    	if(frame>7){
    		frame=7;
    	}
    	if(frame<0){
    		frame=0;
    	}
    }
    
}
