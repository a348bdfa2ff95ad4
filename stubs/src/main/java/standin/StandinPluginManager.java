// Stand-in for the server's plug-in manager: enables and disables plug-ins and hands each event to the
// @EventHandler methods registered for its class, in priority order.
package standin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StandinPluginManager implements PluginManager {
	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler annotation;

		Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.annotation = annotation;
		}
	}

	private final StandinServer server;
	final List<Plugin> enabled = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	StandinPluginManager(StandinServer server) {
		this.server = server;
	}

	void enablePlugin(Plugin plugin) {
		server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getName());
		enabled.add(plugin);
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName() + ": " + t);
			disablePlugin(plugin);
		}
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getName());
			plugin.onDisable();
			handlers.removeIf(handler -> handler.plugin == plugin);
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(plugin, listener, method, annotation));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
	}

	/** Hands the event to the handlers of its own class; what a handler throws is logged. */
	void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			// Only the exact class matches; on the server a handler also gets subclass events that
			// share its class's handler list, such as a CraftItemEvent for an InventoryClickEvent
			// handler.
			if (handler.method.getParameterTypes()[0] == event.getClass()) {
				try {
					// The annotation's ignoreCancelled is not honored; the server skips such
					// handlers once the event is cancelled.
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
							+ " to " + handler.plugin.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
				}
			}
		}
	}
}
