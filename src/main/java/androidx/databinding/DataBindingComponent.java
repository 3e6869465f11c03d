package androidx.databinding;

// Placeholder for fw's DataBindingComponent (ui worktree only).
public interface DataBindingComponent {
}
