package unnamed;

/** Compose's LayoutNode as ComponentHolder kind 15 queues it: owner is its lookahead root, if any. */
public class TreeNode {
    public TreeNode owner;
}
