package unnamed;

public final class AlertDialogs {
}
