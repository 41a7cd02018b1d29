/*
 * Builds AndEngine entity modifiers chosen by enum; its one case returns a pulse that scales an
 * entity from s down to 90% of s and back.
 */
package com.belvevex.eg.manager;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class MyEntityModifierFactory {

	public enum MODIFIER {
		SEQUENCE_NARROW_WIDE
	}

	public IEntityModifier getModifier(MODIFIER mod, float s) {
		IEntityModifier modifier = null;

		switch (mod) {
		case SEQUENCE_NARROW_WIDE:
			// Each step lasts 0.15 seconds, so the pulse takes 0.3 seconds; with s = 2 the scale
			// goes 2 → 1.8 → 2.
			modifier = new SequenceEntityModifier(new ScaleModifier(0.15f, s, 0.9f * s), new ScaleModifier(0.15f, 0.9f * s, s));
			break;
		}

		return modifier;
	}

}
