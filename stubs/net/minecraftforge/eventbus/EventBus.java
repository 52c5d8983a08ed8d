// Stand-in for Forge's net.minecraftforge.eventbus.EventBus (a plain in-process bus).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Listeners by priority, then order; an erased Consumer that throws ClassCastException is skipped. */
public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method method : type.getMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, "
                        + "but requires " + params.length + " arguments. Event handler methods must require a single "
                        + "argument of a subtype of Event.");
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            Consumer<Event> call = event -> invokeMethod(method, receiver, event);
            addSorted(new Listener(sub.priority(), sub.receiveCanceled(), params[0], call, target));
            found++;
        }
        if (found == 0) {
            throw new IllegalArgumentException(type.getName() + " has no "
                    + (isClass ? "static" : "non-static") + " @SubscribeEvent methods");
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // Forge reads the event type a consumer takes from its lambda and calls it only for that
        // type; here a consumer without an explicit type runs for every event, and post drops the
        // ClassCastException thrown when its argument is cast.
        addSorted(new Listener(priority, receiveCancelled, null, (Consumer<Event>) consumer, consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType,
            Consumer<T> consumer) {
        addSorted(new Listener(priority, receiveCancelled, eventType, (Consumer<Event>) consumer, consumer));
    }

    @Override
    public void unregister(Object object) {
        listeners.removeIf(l -> l.owner == object);
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (event.isCanceled() && !listener.receiveCanceled) {
                continue;
            }
            if (listener.eventType != null) {
                if (listener.eventType.isInstance(event)) {
                    listener.call.accept(event);
                }
            } else {
                try {
                    callErased(listener.call, event);
                } catch (ClassCastException e) {
                    if (!isArgumentCast(e)) {
                        throw e;
                    }
                }
            }
        }
        return event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }

    private static void callErased(Consumer<Event> call, Event event) {
        call.accept(event);
    }

    private static boolean isArgumentCast(ClassCastException e) {
        StackTraceElement[] trace = e.getStackTrace();
        if (trace.length == 0) {
            return false;
        }
        StackTraceElement top = trace[0];
        return top.getClassName().contains("$$Lambda")
                || (top.getClassName().equals(EventBus.class.getName()) && top.getMethodName().equals("callErased"));
    }

    private static void invokeMethod(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void addSorted(Listener listener) {
        int at = 0;
        while (at < listeners.size() && listeners.get(at).priority.ordinal() <= listener.priority.ordinal()) {
            at++;
        }
        listeners.add(at, listener);
    }

    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType,
            Consumer<Event> call, Object owner) {
    }
}
