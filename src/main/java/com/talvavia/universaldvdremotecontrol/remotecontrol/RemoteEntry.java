package com.talvavia.universaldvdremotecontrol.remotecontrol;

/**
 * One row of a list: a name, an optional icon (0 for none) and the activity a tap opens.
 */
public class RemoteEntry {

    private String name;
    private int icon;
    private Class<?> target;

    RemoteEntry(String name, int icon, Class<?> target) {
        this.name = name;
        this.icon = icon;
        this.target = target;
    }

    RemoteEntry(String name, Class<?> target) {
        this(name, 0, target);
    }

    String getName() {
        return name;
    }

    int getIcon() {
        return icon;
    }

    Class<?> getTarget() {
        return target;
    }

    Class<?> getActivityClass() {
        return target;
    }
}
