package com.belvevex.eg.scenes.util;

import com.belvevex.eg.scenes.PairScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * Classe che rappresenta la carta.
 */
public class CardButton extends Sprite {

	private boolean mIsTouched=false;
	private boolean mIsLarge=false;
	private boolean mIsClicked=false;
	
	private PairScene pairScene;
	private String cardName;
	private LoopEntityModifier loopModifier=null;
	
	/**
	 * Costruttore di CardButton.
	 * @param mPairScene scena a cui appartiene la carta
	 * @param mCardName nome della carta
	 * @param pX coordinata X
	 * @param pY coordinata Y
	 * @param mWidth larghezza della carta
	 * @param mHeight altezza della carta
	 * @param pTextureRegion immagine della carta
	 * @param pVertexBufferObjectManager gestore delle risorse
	 */
	public CardButton(PairScene mPairScene,String mCardName, float pX, float pY,
			 int mWidth, int mHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.cardName=mCardName;
		this.pairScene=mPairScene;
		this.setSize(mWidth, mHeight);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Always returns true, so touches on the card never reach entities beneath it.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
			// tocco iniziato
			mIsTouched=true;
		}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			// tocco in movimento
			if (pTouchAreaLocalX > this.getWidth()
					|| pTouchAreaLocalX < 0f
					|| pTouchAreaLocalY > this.getHeight()
					|| pTouchAreaLocalY < 0f) {
				// se mi sposto fuori dal bottone
				// e il bottone era premuto allora lo rilascio
				if(mIsTouched){
					// Dragging outside the local 0..width, 0..height box releases the press;
					// dragging back inside restores it.
					mIsTouched=false;
				}
			}else{
				if(mIsTouched==false){
					mIsTouched=true;
				}
			}
		}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mIsTouched) {
				// A release counts as a click only while still pressed, so dragging off the card
				// and lifting does nothing.
				mIsTouched = false;
				mIsClicked=true;
				// Only a selectable card that is not already selected starts wobbling and is
				// passed to the scene.
				if(pairScene.isCardSelectable() && pairScene.getSelectedCards().contains(this)==false){
				// This guard keeps a second endless wobble from stacking; unregisterLoopModifier
				// resets it to null.
				if(loopModifier==null){
					final SequenceEntityModifier sequenceModifier=new SequenceEntityModifier(
							new RotationModifier(1, -3, 3, EaseBackOut.getInstance())
							,new RotationModifier(1, 3, -3, EaseBackOut.getInstance()));
					loopModifier=new LoopEntityModifier(sequenceModifier);
					// The rotation pivot sits at 0.3 of the card height rather than at its centre.
					this.setRotationCenterY(0.3f);
					this.registerEntityModifier(loopModifier);
				}
				pairScene.selectCard(this);				
				}
		}
		return true;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// A pressed card grows from 1 to 1.2 over 0.05 s. mIsLarge turns true at once, so the next
		// frame does not start another grow.
		if(mIsLarge==false && mIsTouched){
			//rendi grande
			ScaleModifier sm=new ScaleModifier(0.05f,1,1.2f){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					mIsLarge=true;
				}
			}
			;
			this.registerEntityModifier(sm);
			mIsLarge=true;
		}else if(mIsLarge && mIsTouched==false){
			//rendi piccolo
			ScaleModifier sm=new ScaleModifier(0.05f,1.2f,1){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					mIsLarge=false;
				}
			}
			;
			this.registerEntityModifier(sm);
			// Cleared at once, not just on finish, so the next frame does not start another
			// shrink.
			mIsLarge=false;
		}
	}
	
	/**
	 * Metodo che si occupa di disattivare i modifiers
	 */
	public void unregisterLoopModifier(){
		System.out.println();
		this.unregisterEntityModifier(this.loopModifier);
		loopModifier=null;
		System.out.println();
	}
	
	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	/**
	 * Metodo per aggiornare il numero di stelle
	 */
	public void refreshStars(){
		
	}
}
