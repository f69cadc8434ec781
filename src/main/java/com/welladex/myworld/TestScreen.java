/*
 * Sets up a Box2D sandbox: show builds a world with gravity, a falling ball and a static
 * cup-shaped chain, and render steps the world by the frame time and draws it with the debug
 * renderer. Pressing J drops another ball, and a contact listener logs each contact phase. hide
 * disposes the world, stage and renderer, so show must run again before render.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.game.theflash.MyStage;

public class TestScreen implements Screen {
	
	protected OrthographicCamera camera;
	Body body;
	World world;
	MyStage mStage;
	Box2DDebugRenderer render;
	
	@Override
	public void render(float delta) {
		camera.update();
		world.step(delta, 6, 2);
		render.render(world, camera.combined);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// A 71 by 40 unit view centred at (35.5, 20) shows world x 0 to 71 and y 0 to 40.
		camera = new OrthographicCamera(71, 40);
		camera.position.set(71/2f,40/2f,0);
		mStage = new MyStage();
		world = new World(new Vector2(0,-9.8f),true);
		render = new Box2DDebugRenderer();
		BodyDef bdf = new BodyDef();
		bdf.position.set(0,20);
		bdf.type = BodyDef.BodyType.DynamicBody;
		body = world.createBody(bdf);
		FixtureDef fd = new FixtureDef();
		fd.shape = new CircleShape();
		fd.shape.setRadius(1);
		fd.density = 1;
		fd.restitution = 0.5f;
		fd.friction = 0.5f;
		// When group indices differ, Box2D collides two fixtures only if each one's category bits
		// meet the other's mask. This ball (category 1, mask 1) hits the chain (category 3,
		// default mask) because 3 & 1 and 1 & 0xFFFF are non-zero, but it misses J balls because 1
		// & 2 = 0.
		fd.filter.groupIndex = 1;
		/*位掩码*/
		fd.filter.categoryBits = 0x0001;       //01
		fd.filter.maskBits = 0x0001;
		body.createFixture(fd);
		fd.shape.dispose();
		
		
		BodyDef bdf1 = new BodyDef();
		bdf1.position.set(-5,5);
		bdf1.type = BodyDef.BodyType.StaticBody;
		Body body1 = world.createBody(bdf1);
		FixtureDef fd1 = new FixtureDef();
		ChainShape c1 = new ChainShape();
		// Relative to the body at (-5, 5), these points span world x -25 to 15 and y 5 to 25,
		// forming an open-topped cup because createChain does not close the loop.
		Vector2[] v = new Vector2[]{
				new Vector2(-4*5,4*5),   //B
				new Vector2(-4*5,0),     //C
				new Vector2(4*5,0),
				new Vector2(4*5,4*5)
				};
		c1.createChain(v);
		fd1.shape = c1;
		fd1.density = 1;
		fd1.restitution = 0.5f;
		fd1.friction = 0.5f;
		fd1.filter.groupIndex = 3;
		fd1.filter.categoryBits = 0x0003;
		body1.createFixture(fd1);
		c1.dispose();
		
		
		
		Gdx.input.setInputProcessor(mStage);
		
		mStage.setMyKeyAction(new MyStage.MyKeyAction(){
			@Override
			public void keyDownAction(int keyCode){
				if(keyCode == Keys.J){
					createBody();
				}
			}
		});
		
		// preSolve and postSolve fire on every step while fixtures touch, so those logs repeat
		// each frame during a contact.
		world.setContactListener(new ContactListener(){

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				Gdx.app.log("1", "22");
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				Gdx.app.log("1", "33");
			}

			@Override
			public void endContact(Contact contact) {
				Gdx.app.log("1", "44");
			}

			@Override
			public void beginContact(Contact contact) {
				Gdx.app.log("1", "11");
			}
			
		});
		
	}
	
	public void createBody(){
		BodyDef bdf = new BodyDef();
		// random(-10, 10) returns a whole number, so balls drop from x -10 to 10, above the cup's
		// floor.
		bdf.position.set(MathUtils.random(-10,10),20);
		bdf.type = BodyDef.BodyType.DynamicBody;
		Body b = world.createBody(bdf);
		FixtureDef fd = new FixtureDef();
		fd.shape = new CircleShape();
		fd.shape.setRadius(1);
		fd.density = 1;
		fd.restitution = 0.9f;
		fd.friction = 0.5f;
		// J balls share positive group 2, so they always collide with each other; category 2 with
		// mask 3 still meets the chain.
		fd.filter.groupIndex = 2;
		fd.filter.categoryBits = 2;
		fd.filter.maskBits = 0x0003;
		b.createFixture(fd);
		fd.shape.dispose();
	}

	@Override
	public void hide() {
		// hide disposes the stage, the world and the debug renderer; show makes new ones.
		this.dispose();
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
		world.dispose();
		render.dispose();
	}
}
