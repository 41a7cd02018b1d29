/*
 * Wraps the activity's private SharedPreferences to store option flags, float settings and
 * per-level times. Levels are stored as long values keyed by their number in decimal. A positive
 * value marks a level as unlocked. Listing unlocked levels seeds level 1 with the initial time
 * when none is found, so the first list is never empty.
 */
package com.belvevex.eg.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gestione semplificata delle possibili preferenze della app, mediante uso della classe SharePreferences.
 */
public class MyPreferencesManager {

	/**
	 * Non-static inner class, so instances exist only with an enclosing manager; the outer methods
	 * read key and value directly.
	 */
	public class Preference<K extends String, V> {
		private K key;
		private V value;

		public Preference(K key, V value) {
			this.key = key;
			this.value = value;
		}

		@SuppressWarnings("unused")
		public K getKey() {
			return key;
		}

		@SuppressWarnings("unused")
		public void setKey(K key) {
			this.key = key;
		}

		public V getValue() {
			return value;
		}

		@SuppressWarnings("unused")
		public void setValue(V value) {
			this.value = value;
		}
	}

	/**
	 * Twenty minutes in milliseconds: 20 × 60 × 1000 = 1,200,000.
	 */
	public static final long tempoIniziale = 20 * 60 * 1000;
	/**
	 * Returned for a level with no stored key; callers treat 0 as not unlocked.
	 */
	public static final long tempoDefault = 0;

	public enum DIFFICULTY_INDICATOR {
		LOW, MEDIUM, HIGH
	};

	public static String SOUND = "SOUND";
	public static String MUSIC = "MUSIC";
	public static String VIBRATOR = "VIBRATOR";
	public static String CONTROLLER_SIZE = "CONTROLLER_SIZE";
	public static String DIFFICULTY = "DIFFICULTY";

	public static String PU_ENGINE = "PU_ENGINE";
	public static String PU_WHEEL = "PU_WHEEL";
	public static String PU_JUMP = "PU_JUMP";

	private SharedPreferences preferences;

	public MyPreferencesManager(Activity main) {
		// Activity.getPreferences uses one file tied to the activity, so another activity would
		// see different values.
		preferences = main.getPreferences(Context.MODE_PRIVATE);
	}

	public Map<String, ?> getPreferences() {
		return preferences.getAll();
	}

	/**
	 * Preferenza rappresentata come coppia Stringa.Booleano
	 */
	public void changeOptionBoolean(Preference<String, Boolean> pref) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(pref.key, pref.value);
		// commit writes synchronously before returning.
		editor.commit();
	}

	/**
	 * Preferenza rappresentata come coppia Stringa.Float
	 */
	public void changeOptionFloat(Preference<String, Float> pref) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(pref.key, pref.value);
		editor.commit();
	}

	/**
	 * Preferenza rappresentata come coppia identificatore Numerico usato e il tempo. concesso per completare il livello
	 */
	public void enableLevel(Preference<String, Long> pref) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(pref.key, pref.value);
		editor.commit();
	}

	public Preference<String, Long> getLevelInfo(int idlivello) {
		// Level 3 reads key "3"; when the key is absent the result is 0.
		long timeToComplete = preferences.getLong(Integer.toString(idlivello), MyPreferencesManager.tempoDefault);
		return new Preference<String, Long>(Integer.toString(idlivello), timeToComplete);
	}

	/**
	 * @return lista di livelli sbloccati al momento
	 */
	public List<Preference<String, Object>> getEnabledLevels() {
		List<Preference<String, Object>> listaLivelli = new ArrayList<Preference<String, Object>>();
		SharedPreferences.Editor editor = preferences.edit();

		// Because the loop uses i < 25, only levels 1 to 24 are checked.
		int MAX_LIVELLI = 25;
		for (int i = 1; i < MAX_LIVELLI; i++) {
			// Long.toString(i) yields the same decimal key that getLevelInfo builds with
			// Integer.toString.
			long timeToComplete = preferences.getLong(Long.toString(i), MyPreferencesManager.tempoDefault);
			// Only times above zero count, so a stored 0 leaves a level out of the list.
			if (timeToComplete > 0)
				listaLivelli.add(new Preference<String, Object>(Long.toString(i), timeToComplete));
		}

		// se dal file di configurazione ottengo nullla come livello abilitato, inizializzo abilitando il primo livello.
		if (listaLivelli.size() == 0) {
			// This persists level 1 with 1,200,000 ms, so later calls find it; the editor is
			// committed only in this branch.
			editor.putLong(Long.toString(1l), tempoIniziale);
			editor.commit();
			listaLivelli.add(new Preference<String, Object>(Long.toString(1l), tempoIniziale));
		}
		return listaLivelli;
	}

}
