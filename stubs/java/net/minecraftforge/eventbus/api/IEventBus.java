// Stand-in: Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public interface IEventBus {

    void register(Object target);

    /** Returns whether a handler cancelled the event. */
    boolean post(Event event);

    static IEventBus create() {
        List<Consumer<Event>> handlers = new CopyOnWriteArrayList<>();
        return new IEventBus() {
            public void register(Object target) {
                for (Method method : target.getClass().getMethods()) {
                    if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
                    handlers.add(event -> {
                        if (!method.getParameterTypes()[0].isInstance(event)) return;
                        try {
                            method.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }

            // Handlers run in registration order, even after one cancels, while Forge orders them
            // by priority and skips cancelled events unless asked.
            public boolean post(Event event) {
                handlers.forEach(handler -> handler.accept(event));
                return event.isCanceled();
            }
        };
    }
}
