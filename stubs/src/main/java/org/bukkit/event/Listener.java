// Stand-in, Bukkit 1.12 API: a class with event handlers.
package org.bukkit.event;

public interface Listener {}
