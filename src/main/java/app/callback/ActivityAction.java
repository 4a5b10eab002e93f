/*
 * Callback that is handed a ModuleActivity to act on.
 */
package app.callback;

import com.quararo.androidx.basicframe.act.ModuleActivity;

public interface ActivityAction {
	void accept(ModuleActivity activity);
}
