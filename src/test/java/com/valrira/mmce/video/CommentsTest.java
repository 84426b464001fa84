/*
 * Robolectric tests that drive commenting on the video detail and comment detail screens and check
 * the results in view text, activity fields and toasts. Each test signs in first. It then clicks
 * views or calls activity callbacks, and calls settle() before any assertion that reads a
 * server-backed result. The tests cover the comment count, hot comments, paging, rejected empty
 * input, posting, likes and replies. The last test checks that commenting on a browsed episode
 * leaves currentVid unchanged.
 */
package com.valrira.mmce.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.DiscussDetailActivity;
import com.valrira.mmce.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CommentsTest extends ServerTestCase {

    /**
     * Asks the adapter for a brand-new row view with no recycled view. The position includes
     * header views, so callers add getHeaderViewsCount() themselves.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** 评论页：评论数、热门、翻页、空评论被拒、发表后在最前、点赞计数来自服务器 */
    @Test
    public void postPageAndLikeComments() throws Exception {
        signIn("seed-token-10001");
        VideoDetailActivity a = VideoDetailTest.open("102", null);
        // Course 102 has 22 comments in all, but the first page loads only 20 of them (see the
        // size check below).
        assertEquals("22", a.tvCommentCount.getText().toString());
        assertEquals(1, a.hotComments.size());
        assertEquals("讲得很清楚，数轴一画就懂了", a.hotComments.get(0).getContent());
        assertEquals(20, a.normalComments.size());
        // The second page adds the remaining two: 20 + 2 = 22. The count text is the total, so it
        // stays "22".
        a.onLoadMore();
        settle();
        assertEquals(22, a.normalComments.size());

        // Text made only of spaces is rejected like empty text: the toast appears and the count
        // stays at 22.
        a.etComment.setText("   ");
        a.tvSendComment.performClick();
        settle();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("22", a.tvCommentCount.getText().toString());
        a.etComment.setText("绝对值这一段再讲一遍就好了");
        a.tvSendComment.performClick();
        settle();
        // A successful post raises the total from 22 to 23. The new comment goes to index 0 of
        // normalComments and carries the signed-in user's nick.
        assertEquals("23", a.tvCommentCount.getText().toString());
        assertEquals("绝对值这一段再讲一遍就好了", a.normalComments.get(0).getContent());
        assertEquals("小明", a.normalComments.get(0).getNick());

        // 给第二条（第23楼）点赞，再给已赞过的热门评论点赞
        View second = row(a.lvComments, a.lvComments.getHeaderViewsCount() + 1);
        // One click moves this row's like count to 1.
        second.findViewById(R.id.itv_like).performClick();
        settle();
        assertEquals("1", ((TextView) second.findViewById(R.id.tv_comment_like_num)).getText().toString());
        // The hot list has no headers counted here, so position 0 is the first hot comment.
        View hot = a.lvHotDiscuss.getAdapter().getView(0, null, a.lvHotDiscuss);
        // This comment is already liked, so the click only shows a toast, and no settle() is
        // needed before reading it.
        hot.findViewById(R.id.itv_like).performClick();
        assertEquals("您已经点赞此评论，去其他评论看看吧~", ShadowToast.getTextOfLatestToast());
        // Refreshing reloads from the server. The checks on index 1 prove that the like count and
        // the is_like flag were stored, not just drawn in the row.
        a.onRefresh();
        settle();
        assertEquals("1", a.normalComments.get(1).getLike());
        assertEquals("1", a.normalComments.get(1).getIs_like());
    }

    /** 评论详情：回复列表、回复评论、回复某条回复、给回复点赞 */
    @Test
    public void repliesInDiscussDetail() throws Exception {
        signIn("seed-token-10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class);
        // Comment 1 is the same hot comment seen in the previous test, as the header content check
        // below confirms.
        intent.putExtra("commentId", 1);
        intent.putExtra("isBuy", true);
        DiscussDetailActivity d = Robolectric.buildActivity(DiscussDetailActivity.class, intent).setup().get();
        settle();
        assertEquals("讲得很清楚，数轴一画就懂了", d.headerHolder.tvContent.getText().toString());
        ListView list = d.lvNormalDiscuss;
        int headers = list.getHeaderViewsCount();
        // The adapter count includes header views, so headers are subtracted to leave the two
        // replies.
        assertEquals(2, list.getAdapter().getCount() - headers);

        // Empty input is rejected synchronously, so the toast is read without settle().
        d.etDiscuss.setText("");
        d.tvSendComment.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        d.etDiscuss.setText("我也觉得");
        // A plain send replies to the comment itself, taking the reply count from 2 to 3.
        d.tvSendComment.performClick();
        settle();
        assertEquals(3, list.getAdapter().getCount() - headers);

        // 点第一条回复（小红的），再回复它
        row(list, headers).findViewById(R.id.ll_container).performClick();
        // The click on the first reply's container just before this makes the send a reply to that
        // reply. It appears as the fourth row (headers + 3), so new replies are added at the end.
        d.etDiscuss.setText("谢谢分享");
        d.tvSendComment.performClick();
        settle();
        Adapter adapter = list.getAdapter();
        assertEquals(4, adapter.getCount() - headers);
        String last = ((TextView) row(list, headers + 3).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(last, last.contains("谢谢分享"));

        View firstReply = row(list, headers);
        firstReply.findViewById(R.id.itv_like).performClick();
        settle();
        // One click must show 2, so this reply already had one like.
        assertEquals("2", ((TextView) firstReply.findViewById(R.id.tv_comment_like_num)).getText().toString());

        // A fresh activity with the same intent reloads the replies from the server. Both new
        // replies persist, and the reply-to-reply text contains "用户10003".
        DiscussDetailActivity again = Robolectric.buildActivity(DiscussDetailActivity.class, intent).setup().get();
        settle();
        assertEquals(4, again.lvNormalDiscuss.getAdapter().getCount() - headers);
        String toOther = ((TextView) row(again.lvNormalDiscuss, headers + 3).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(toOther, toOther.contains("用户10003"));
    }

    /** 看另一集的评论时，评论发到那一集，正在播放的仍是原来那集（播放记录、做题用它） */
    @Test
    public void browsingAnotherEpisodesCommentsKeepsThePlayingEpisode() throws Exception {
        signIn("seed-token-10001");
        // 小明的 VIP 订单由测试标为已付，课程 101 可看
        server.markOrderPaid("7001");
        VideoDetailActivity a = VideoDetailTest.open("101", null);
        assertTrue(a.isBought);
        // Course 101 opens on episode 5001, whose comment count is 1.
        assertEquals("5001", a.currentVid);
        assertEquals("1", a.tvCommentCount.getText().toString());
        RecyclerView chips = a.rvVideoIndex;
        // A RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        chips.measure(0, 0);
        chips.layout(0, 0, 720, 100);
        // Chip 1 is the second episode. Clicking it switches the title and the comment list to
        // that episode.
        chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_index).performClick();
        settle();
        assertEquals("角的度量", a.tvVideoTitle.getText().toString());
        assertEquals("0", a.tvCommentCount.getText().toString());
        a.etComment.setText("角的单位换算要多练");
        a.tvSendComment.performClick();
        settle();
        // The comment goes to the browsed episode (0 → 1), while currentVid stays on the playing
        // episode.
        assertEquals("1", a.tvCommentCount.getText().toString());
        assertEquals("角的单位换算要多练", a.normalComments.get(0).getContent());
        assertEquals("5001", a.currentVid);
        // 选集栏重新绑定（如滚动）后，选中的仍是第2集
        chips.getAdapter().notifyItemRangeChanged(0, 2);
        chips.layout(0, 0, 720, 100);
        settle();
        assertEquals("角的度量", a.tvVideoTitle.getText().toString());
        assertTrue(chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_index).isSelected());
    }
}
