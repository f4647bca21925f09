package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Map;

/** Moves the pins from where they were (oldById) to where they are now (newById) as the animation runs. */
public final class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PeopleMap peopleMap;
    public final Map newById;
    public final Map oldById;

    public MarkerAnimationListener(PeopleMap peopleMap, Map newById, Map oldById) {
        this.peopleMap = peopleMap;
        this.newById = newById;
        this.oldById = oldById;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = ((Number) animation.getAnimatedValue()).floatValue();
        ArrayList pins = new ArrayList(newById.size());
        for (Object item : newById.values()) {
            MapPin pin = (MapPin) item;
            MapPin old = (MapPin) oldById.get(pin.id);
            // A pin that is new this time shows at once where it is.
            pins.add(old == null ? pin : MapPin.withLocation(pin, old.lat + (pin.lat - old.lat) * fraction, old.lng + (pin.lng - old.lng) * fraction));
        }
        peopleMap.setPeople(pins);
    }
}
