/*
 * Runnable that calls FriendList.loadContactsFor, passing the stored FriendList as both of its
 * arguments.
 */
package com.wellafen.status.view;

final class FriendListRefreshRunnable implements Runnable {

    final FriendList friendList;

    FriendListRefreshRunnable(FriendList friendList) {
        this.friendList = friendList;
    }

    @Override
    public final void run() {
        FriendList friendList = this.friendList;
        FriendList.loadContactsFor(friendList, friendList);
    }
}
