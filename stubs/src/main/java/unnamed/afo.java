package unnamed;

import java.util.List;

/**
 * Stand-in: the engine's output for subtitle cues.
 */
public interface afo {
    void a(List<aff> cues);
}
