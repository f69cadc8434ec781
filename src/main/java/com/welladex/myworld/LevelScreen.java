/*
 * Builds the level-select screen: show() assembles a stage holding a background, a horizontally
 * paged scroll pane of level buttons, a back button and gold and star totals, and render() only
 * acts and draws that stage. Each Page lays out up to eight LevelButtons in a four-by-two grid,
 * and PagedScrollPane places pages 800 units apart and snaps to one once a drag or fling ends.
 * Buttons read progress from MyGame.info to pick their locked, star and boss states. hide()
 * disposes the stage, so show() rebuilds everything each time.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyStage;
import com.game.theflash.Utilities;

import java.util.ArrayList;

public class LevelScreen implements Screen{
	MyStage mStage;
	/**
	 * Index of the level whose page is scrolled into view on show(); -1 leaves the pane at its
	 * first page.
	 */
	int lastLevel=-1;
	boolean isShowStart=false;
	/**
	 * Stars needed per boss in order: entry k serves the boss at index 8k+7, so the four entries
	 * cover levels 7, 15, 23 and 31.
	 */
	public static final int[] unlock_star={15,40,65,90};

	public LevelScreen(int lastLev,boolean show_start) {
		lastLevel=lastLev;
		isShowStart=show_start;
	}

	public LevelScreen() {
		this(0,false);
	}
	
	public LevelScreen(int lastLev) {
		this(lastLev,false);
	}
	

	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		MyGame.myRequestHandler.showAds();
		MyGame.myRequestHandler.gameResume();
		mStage=new MyStage();
		mStage.addActor(new Image(Assets.level_bg));

        PagedScrollPane scrollPane = new PagedScrollPane();
        scrollPane.setupOverscroll(200, 2000, 2000);

        // Pages hold eight levels each and the last takes the remainder, e.g. with 30 levels the
        // pages hold 0–7, 8–15, 16–23 and 24–29.
        for (int i = 0; i < Settings.MAX_LEVEL; i+=8) {
        	int max=i+8;
        	if(max>Settings.MAX_LEVEL) max=Settings.MAX_LEVEL;
            scrollPane.addPage(new Page(i,max));
        }  
        // The extra page has no buttons, only the word_coming image.
        scrollPane.addPage(new Page());
        scrollPane.setup();
        scrollPane.setSize(800, Page.pageHeight);
        scrollPane.setScrollSpeedRate(2f);
        scrollPane.setFlingTime(0.2f);
        scrollPane.setFlingStopTime(0.1f);
        scrollPane.setY(50);
        mStage.addActor(scrollPane);
		
		Gdx.input.setInputProcessor(mStage);
		MyImageButton btn_back=new MyImageButton(Assets.btn_back);
		btn_back.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if(keyCode==Keys.BACK||keyCode==Keys.DEL) MyGame.mGame.setScreen(new MenuScreen());
			}
		});
		btn_back.setPosition(5,407);
		mStage.addActor(btn_back);
		
		// Lays out the pane before the scroll position is set below.
		scrollPane.validate();
		
		Image bar_gold=new Image(Assets.bar_gold);
		bar_gold.setPosition(197,350);
		ImageFont goldNum=new ImageFont(Assets.gold_num,0.8f);
		goldNum.setText(MyGame.info.x_gold+"");
		goldNum.setPosition(bar_gold.getX()+90-goldNum.getWidth()/2,bar_gold.getY()+15);
		mStage.addActor(bar_gold);
		mStage.addActor(goldNum);
		
		Image bar_star=new Image(Assets.bar_star);
		bar_star.setPosition(453,350);
		ImageFont starNum=new ImageFont(Assets.gold_num,0.8f);
		starNum.setText(MyGame.info.getTotalStar()+"");
		starNum.setPosition(bar_star.getX()+90-starNum.getWidth()/2,bar_star.getY()+15);
		mStage.addActor(bar_star);
		mStage.addActor(starNum);
			
		if(lastLevel!=-1){
			// Eight levels per page and 800 units per page, so level 19 gives index 2 and scrollX
			// 1600; updateVisualScroll jumps there without animating.
			int index=lastLevel/8;
			scrollPane.setScrollX(index*800);
			scrollPane.updateVisualScroll();
		}
		
		Utilities.playBgMusic(Assets.music_bgmain);
	}
	
	/**
	 * True for the last slot of every page, e.g. zero-based 7 and 15, since (7+1)%8 is 0.
	 */
	public static boolean isBossLev(final int level){
		return (level+1)%8==0;
	}
	
	public boolean isBossLevelUnlocked(final int level){
		return MyGame.info.getTotalStar()>=getNeedStar(level);
	}
	
	public int getNeedStar(final int lev){
		// Meant for boss levels: level 15 gives 16/8-1 = 1, so 40 stars.
		return unlock_star[(lev+1)/8-1];
	}

	/**
	 * One 800×300 panel; slots split the width less a 20-unit margin each side into four columns
	 * of 190, and the height into two rows of 150.
	 */
	class Page extends Group {
		final int pageWidth = 800;
		static final int pageHeight = 300;

		static final int xCount = 4;
		static final int yCount = 2;

		final int horizontal_margin = 20;
		int slotWidth;
		int slotHeight;
		
		public Page(int levelStart,int levelEnd) {
			setSize(pageWidth, pageHeight);
			slotWidth = (pageWidth - horizontal_margin * 2) / xCount;
			slotHeight = pageHeight / yCount;
			setup(levelStart, levelEnd);
		}
		
		public Page(){
			setSize(pageWidth, pageHeight);
			slotWidth = (pageWidth - horizontal_margin * 2) / xCount;
			slotHeight = pageHeight / yCount;
			Image word_coming=new Image(Assets.word_coming);
			word_coming.setPosition(400-word_coming.getWidth()/2, 150);
			addActor(word_coming);
		}

		public void setup(int levelStart, int levelEnd) {
			for (int i = levelStart; i < levelEnd; i++) {
				// Each page starts at a multiple of eight, so i / 4 % 2 is the row within it:
				// level 13 gives row 1 and column 1, so x = 190 + 20 + (190 - width)/2 and y = 300
				// - 300 + 30 = 30, while row 0 sits at y 180.
				int rows=(i / xCount % 2);
				int column=(i % xCount);
				LevelButton levelButton = new LevelButton(i);
				levelButton
						.setPosition(
								column * slotWidth + horizontal_margin + (slotWidth - levelButton.getWidth()) / 2,
								pageHeight - slotHeight * (rows+ 1) + 30);
				addActor(levelButton);
			}
		}

		public class LevelButton extends Group {
			int mLevel;

			public LevelButton(int level) {
				// Levels up to and including x_active_count are playable; a higher index gets no
				// click listener and shows the lock image.
				boolean isLocked=level>MyGame.info.x_active_count;
				final boolean isBossLev=isBossLev(level);
				Group buttonGroup=new Group();
				addActor(buttonGroup);
				Image button=new Image(Assets.btn_level[isBossLev?1:0]);
				buttonGroup.setSize(button.getWidth(),button.getHeight());
				setSize(button.getWidth(), button.getHeight());
				buttonGroup.addActor(button);
				// The centered origin makes the click pulse scale around the button's middle.
				Utilities.setCenterOrigin(buttonGroup);
				if(!isBossLev){
					ImageFont levelFont=new ImageFont(Assets.level_num,0.8f);
					levelFont.setText((level+1)+"");
					levelFont.setTouchable(Touchable.disabled);
					levelFont.setPosition((getWidth()-levelFont.getWidth())/2-10,20);
					buttonGroup.addActor(levelFont);
				}
				
				// Normal levels and unlocked bosses show three stars, filled for the first
				// starNum; a boss still short of stars shows its requirement beside one star.
				if(!isBossLev||(isBossLev&&isBossLevelUnlocked(level))){
					int starNum=MyGame.info.levs[level].starNum;
					for(int i=0;i<3;i++){
						Image star;
						if(i<starNum) star=new Image(Assets.level_star[0]);
						else star=new Image(Assets.level_star[1]);
						star.setPosition(i*star.getWidth()+22,75);
						buttonGroup.addActor(star);
					}
				}else{
					ImageFont need_star=new ImageFont(Assets.gold_num,0.8f);
					need_star.setText(getNeedStar(level)+"");
					need_star.setPosition(50,75);
					buttonGroup.addActor(need_star);
					Image star=new Image(Assets.level_star[0]);
					star.setPosition(25,75);
					buttonGroup.addActor(star);
				}
				if(!isLocked){
					addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// Pulses up by 0.1 and back over 0.2 seconds, then runs the last
							// action once, since its act returns true on the first call.
							buttonGroup.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.1f,Interpolation.sine), 
									Actions.scaleBy(-0.1f, -0.1f, 0.1f,Interpolation.sine),new Action(){
										@Override
										public boolean act(float delta) {
											Utilities.playSound(Assets.sound_btnDown);
											// This reduces to a boss whose star total is still
											// short, which opens the not-enough-stars popup; every
											// other open level starts GameScreen.
											if(isBossLev&&(!isBossLev||!isBossLevelUnlocked(level))){
												PopWindow.showNoEnoughStars(mStage.getRoot());
											}else Gdx.app.postRunnable(new Runnable() {
												// Switches after this frame's draw, as hide disposes the stage.
												public void run() {
													MyGame.mGame.setScreen(new GameScreen(level));
												}
											});
											return true;
										}	
									}));
						}
					});
				}
				else{
					Image lock=new Image(Assets.lock);
					buttonGroup.addActor(lock);
				}
			}
		}
	}

	/**
	 * Scroll pane whose content is one wide Group of 800-unit pages; all pages are added before
	 * setup().
	 */
	class PagedScrollPane extends MyScrollPane {
		private Indicator mIndicator;
		/**
		 * Set while the user pans, drags or flings, so act() snaps once on the first frame all
		 * three have stopped.
		 */
		private boolean wasPanDragFling = false;
		private int childrenCount = 0;
		private Group container = new Group();

		public PagedScrollPane() {
			super(null);
		}
		
		public void setIndicator(Indicator indicator) {
			mIndicator = indicator;
		}

		// Must call this after finish adding.
		public void setup() {
			setWidget(container);
		}

		public void addPages(Actor... pages) {
			for (int i = 0; i < pages.length; i++) {
				addPage(pages[i]);
			}
		}

		/**
		 * Places each page right after the previous one and grows the container to span all pages,
		 * taking its height from the latest page.
		 */
		public void addPage(Actor page) {
			page.setX(childrenCount * 800);
			childrenCount += 1;
			container.addActor(page);
			container.setSize(childrenCount * 800, page.getHeight());
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			if (mIndicator != null) {
				mIndicator.setPosition(getIndex());
			}

			if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
				wasPanDragFling = false;
				scrollToPage();
			} else if (isPanning() || isDragging() || isFlinging()) {
				wasPanDragFling = true;
			}
		}

		/**
		 * Picks the first page whose midpoint lies past the clamped scroll: scrollX 1300 passes
		 * page 0 (400) and page 1 (1200) and stops at page 2 (2000).
		 */
		public int getIndex() {
			float scrollX = getScrollX();
			scrollX = MathUtils.clamp(scrollX, 0, getMaxX());

			int index = 0;
			if (childrenCount > 0) {

				for (int i = 0; i < childrenCount; i++) {
					if (scrollX < i * 800 + 800 * 0.5) {
						index = i;
						break;
					}
				}
			}

			return index;
		}

		private void scrollToPage() {
			float scrollX = getScrollX();
			float maxX = getMaxX();

			// At either end of the range no snap happens.
			if (scrollX >= maxX || scrollX <= 0) {
				return;
			}

			Array<Actor> pages = container.getChildren();
			if (pages.size > 0) {
				float pageX = 0, pageWidth = 0;
				for (Actor a : pages) {
					pageX = a.getX();
					pageWidth = a.getWidth();
					// Same midpoint rule as getIndex; if no page matches, the loop ends on the
					// last page and that one is used.
					if (scrollX < (pageX + pageWidth * 0.5)) {
						break;
					}
				}

				setScrollX(pageX);
			}
		}
	}

	/**
	 * Row of page dots, one per page, the current one drawn with the actived region and the rest
	 * with inactived.
	 */
	class Indicator extends Group {
		final int space = 0;

		TextureRegion actived, inactived;
		int current = 0;
		ArrayList<Image> dots = new ArrayList<Image>();

		public Indicator(int number_of_pages) {
			actived = new TextureRegion(Assets.indicator[0]);
			inactived = new TextureRegion(Assets.indicator[1]);

			float width = (inactived.getRegionWidth() + space) * number_of_pages;
			float height = inactived.getRegionHeight();
			setSize(width, height);

			for (int i = 0; i < number_of_pages; i++) {
				Image image;
				if (i == current) {
					image = new Image(actived);
				} else {
					image = new Image(inactived);
				}
				image.setX((inactived.getRegionWidth() + space) * i);
				dots.add(image);
				addActor(image);
			}
		}

		/**
		 * Only two dots change; index must be below the page count given to the constructor.
		 */
		public void setPosition(int index) {
			if (index != current) {
				dots.get(current).setDrawable(new TextureRegionDrawable(inactived));
				current = index;
				dots.get(current).setDrawable(new TextureRegionDrawable(actived));
			}
		}
	}

	@Override
	public void hide() {
		// Leaving the screen frees its stage; show() builds a new one if the screen returns.
		dispose();
	}

	@Override
	public void pause() {	
	}

	@Override
	public void resume() {	
	}

	@Override
	public void dispose() {	
		mStage.dispose();
	}
}
