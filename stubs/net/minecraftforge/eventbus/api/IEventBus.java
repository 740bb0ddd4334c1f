// Stand-in for Forge's event bus: hands each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Object> handler) {}
    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(new Listener(type, (Consumer<Object>) (Consumer<?>) listener));
    }

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) continue;
            listeners.add(new Listener(m.getParameterTypes()[0], event -> {
                try {
                    m.invoke(target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }));
        }
    }

    /**
     * Unlike Forge, whose post returns whether the event was canceled, this returns nothing and
     * runs listeners in registration order with no priorities.
     */
    public void post(Event event) {
        for (Listener l : List.copyOf(listeners)) if (l.type.isInstance(event)) l.handler.accept(event);
    }
}
